/*
 * Describes a recycling recipe. One input stack is matched against index 0 of a container, and
 * getResults turns the recipe into a list of guaranteed stacks plus stacks that each need a random
 * roll to beat their chance. The Serializer reads JSON with an "input" object, an "output"
 * ingredient array and a flat "output_with_chance" array of ingredient and chance pairs. On the
 * network it sends the input stack, the output count and ingredients, then the pair count and each
 * ingredient with its float. m_6178_ and m_8005_ must keep that field order identical.
 */
package dortarex.solargenerators.recipe;

import dortarex.solargenerators.util.IngredientWithChance;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class SolarRecyclingRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final ItemStack input;
    private final NonNullList<Ingredient> output;
    /**
     * Each entry pairs an ingredient with the chance that getResults compares against a roll.
     */
    private final NonNullList<IngredientWithChance> outputWithChance;
    public SolarRecyclingRecipe(ResourceLocation id, ItemStack input, NonNullList<Ingredient> output, NonNullList<IngredientWithChance> outputWithChance){
        this.id = id;
        this.input = input;
        this.output = output;
        this.outputWithChance = outputWithChance;
    }
    @Override
    public boolean m_5818_(Container pContainer, Level pLevel) {
        // Matching compares the stored input stack with the container's stack at index 0 using
        // m_41656_. No other index is looked at.
        return input.m_41656_(pContainer.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container pContainer) {
        return null;
    }
    public ItemStack getInput(){

        return input;
    }

    @Override
    public boolean m_8004_(int p_44002_, int p_44003_) {
        return true;
    }

    @Override
    public ItemStack m_8043_() {
        // This takes the first stack listed by the first guaranteed ingredient. An empty output
        // list makes get(0) throw.
        return this.output.get(0).m_43908_()[0];
    }
    /**
     * Builds a fresh list on each call, with a new Random each time. Every stack listed by every
     * guaranteed ingredient is added first, so repeated calls always share that part. Chance
     * stacks are then added in the order their entries appear.
     */
    public NonNullList<ItemStack> getResults(){
        Random rand = new Random();
        NonNullList<ItemStack> ret = NonNullList.m_182647_(0);
        for (int i = 0; i < output.size(); i++) {
            for (int x = 0; x < output.get(i).m_43908_().length; x++) {
                // A new ItemStack is built from each listed stack's m_41720_ and m_41613_ values
                // rather than adding the listed stack object.
                ret.add(new ItemStack(output.get(i).m_43908_()[x].m_41720_(),output.get(i).m_43908_()[x].m_41613_()));
            }
        }
        for (int i = 0; i < outputWithChance.size(); i++) {
            for (int x = 0; x < outputWithChance.get(i).getIngredient().m_43908_().length; x++) {
                // Each stack of a chanced ingredient gets its own roll in [0, 1). With chance 0.25
                // a stack is kept when the roll is below 0.25. An ingredient listing two stacks at
                // 0.5 can therefore add zero, one or both. A chance of 1 or more always adds, and
                // 0 or less never does.
                if(rand.nextFloat(1.0F) < outputWithChance.get(i).getChance()){
                    ret.add(new ItemStack(outputWithChance.get(i).getIngredient().m_43908_()[x].m_41720_(),outputWithChance.get(i).getIngredient().m_43908_()[x].m_41613_()));
                }
            }
        }
        return ret;
    }
    public NonNullList<IngredientWithChance> getIngredientsChance(){
        return outputWithChance;
    }
    @Override
    public NonNullList<Ingredient> m_7527_(){
        return output;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }
    public static class Type implements RecipeType<SolarRecyclingRecipe>{
        private Type(){}
        /**
         * INSTANCE is the only Type object, since the constructor is private.
         */
        public static final Type INSTANCE = new Type();
        public static final String ID = "solar_gen_recycling";

    }
    public static class Serializer implements RecipeSerializer<SolarRecyclingRecipe>{
        public static final Serializer INSTANCE = new Serializer();
        /**
         * The path "solar_gen_recycling" matches Type.ID under the "solargenerators" namespace.
         */
        public static final ResourceLocation ID = new ResourceLocation("solargenerators", "solar_gen_recycling");
        @Override
        public SolarRecyclingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            ItemStack input = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json,"input"));

            JsonArray output = GsonHelper.m_13933_(json,"output");
            // The guaranteed list takes the full size of the JSON "output" array, and every
            // element is parsed in order.
            NonNullList<Ingredient> outputs = NonNullList.m_122780_(output.size(), Ingredient.f_43901_);

            for (int i = 0; i < outputs.size(); i++) {
                outputs.set(i,Ingredient.m_43917_(output.get(i)));
            }
            JsonArray outputChance = GsonHelper.m_13933_(json,"output_with_chance");
            // The flat array holds two JSON elements per entry, so its size is halved. For
            // example, [A, 0.5, B, 0.1] gives two entries, (A, 0.5) and (B, 0.1). An odd length
            // rounds down, and the last get(i+1) then throws.
            NonNullList<IngredientWithChance> outputsChance = NonNullList.m_122780_(outputChance.size() / 2, IngredientWithChance.EMPTY);
            int count = 0;
            // entries alternate: ingredient, then its chance
            for (int i = 0; i < outputChance.size(); i+=2) {
                // count advances by one while i advances by two, which keeps the pair index in
                // step with the list slot.
                outputsChance.set(count,new IngredientWithChance(Ingredient.m_43917_(outputChance.get(i)),outputChance.get(i+1).getAsFloat()));
                count++;
            }
            return new SolarRecyclingRecipe(id, input, outputs,outputsChance);
        }

        @Override
        public SolarRecyclingRecipe m_8005_(ResourceLocation id, net.minecraft.network.FriendlyByteBuf buf) {
            // The input stack comes first in the buffer, matching the first write in m_6178_.
            ItemStack input = buf.m_130267_();

            NonNullList<Ingredient> outputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < outputs.size(); i++) {
                outputs.set(i,Ingredient.m_43940_(buf));
            }
            // Unlike the JSON form, the network form carries the pair count directly. Each pair is
            // read as an ingredient followed by its float.
            NonNullList<IngredientWithChance> outputsChance = NonNullList.m_122780_(buf.readInt(),IngredientWithChance.EMPTY);
            for (int i = 0; i < outputsChance.size(); i++) {
                outputsChance.set(i,new IngredientWithChance(Ingredient.m_43940_(buf),buf.readFloat()));
            }
            return new SolarRecyclingRecipe(id, input, outputs,outputsChance);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, SolarRecyclingRecipe recipe) {
            // The write order here (input, output count and ingredients, pair count and
            // ingredient/float pairs) is exactly what m_8005_ reads back.
            buf.writeItemStack(recipe.getInput(), false);
            buf.writeInt(recipe.m_7527_().size());
            for (Ingredient ing:recipe.m_7527_()){
                ing.m_43923_(buf);
            }
            buf.writeInt(recipe.getIngredientsChance().size());
            for (IngredientWithChance ing:recipe.getIngredientsChance()){
                ing.getIngredient().m_43923_(buf);
                // Each chance is written right after its ingredient, so m_8005_ can rebuild the
                // pair from consecutive reads.
                buf.writeFloat(ing.getChance());
            }
        }

        @Override
        public RecipeSerializer<?> setRegistryName(ResourceLocation name) {
            // The given name is ignored. The registry name stays ID and the shared INSTANCE is
            // returned.
            return INSTANCE;
        }

        @Nullable
        @Override
        public ResourceLocation getRegistryName() {
            return ID;
        }

        @Override
        public Class<RecipeSerializer<?>> getRegistryType() {
            // This adapts the raw RecipeSerializer.class to the generic return type through an
            // unchecked cast.
            return Serializer.castClass(RecipeSerializer.class);
        }
        @SuppressWarnings("unchecked")
        private static <G> Class<G> castClass(Class<?> cls) {
            return (Class<G>) cls;
        }
    }
}
