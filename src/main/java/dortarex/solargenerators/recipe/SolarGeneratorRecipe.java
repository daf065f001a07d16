/*
 * Defines a one-ingredient recipe that matches when the stack at index 0 of a SimpleContainer
 * passes its first ingredient, and yields a fixed output stack. The nested Serializer builds
 * recipes from JSON (an "output" object and an "ingredients" array) and moves them over the
 * network. On the network, m_6178_ writes the ingredient count, each ingredient, then the output,
 * and m_8005_ must read them in that order. Type and Serializer each keep one shared INSTANCE,
 * returned by m_6671_ and m_7707_.
 */
package dortarex.solargenerators.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class SolarGeneratorRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    private final NonNullList<Ingredient> recipeItems;
    public SolarGeneratorRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems){
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }
    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Only index 0 is checked, against the first ingredient. Other container entries and extra
        // ingredients play no part in matching.
        return recipeItems.get(0).test(pContainer.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer) {
        // This returns the stored output field itself, while m_8043_ returns output.m_41777_().
        return output;
    }

    @Override
    public boolean m_8004_(int p_44002_, int p_44003_) {
        // Both size arguments are ignored, so this is true for every width and height.
        return true;
    }

    @Override
    public ItemStack m_8043_() {
        return output.m_41777_();
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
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
    public static class Type implements RecipeType<SolarGeneratorRecipe>{
        private Type(){}
        /**
         * The private constructor keeps INSTANCE as the only Type object.
         */
        public static final SolarGeneratorRecipe.Type INSTANCE = new SolarGeneratorRecipe.Type();
        public static final String ID = "power_generating";
    }
    public static class Serializer implements RecipeSerializer<SolarGeneratorRecipe>{
        public static final SolarGeneratorRecipe.Serializer INSTANCE = new SolarGeneratorRecipe.Serializer();
        /**
         * The namespace "solargenerators" and the path "power_generating" match Type.ID.
         */
        public static final ResourceLocation ID = new ResourceLocation("solargenerators", "power_generating");
        @Override
        public SolarGeneratorRecipe m_6729_(ResourceLocation id, JsonObject json) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json,"output"));

            JsonArray ingredients = GsonHelper.m_13933_(json,"ingredients");
            // The list is sized to exactly one entry, so only ingredients.get(0) is read. Further
            // array entries are skipped, and an empty array makes get(0) throw.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(1, Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i,Ingredient.m_43917_(ingredients.get(i)));
            }
            return new SolarGeneratorRecipe(id, output, inputs);
        }

        @Override
        public SolarGeneratorRecipe m_8005_(ResourceLocation id, net.minecraft.network.FriendlyByteBuf buf) {
            // The leading int from the buffer sets the list size. For example, a value of 2 makes
            // the loop read two ingredients before the output stack.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i,Ingredient.m_43940_(buf));
            }
            // The output is read last, because m_6178_ writes it after all ingredients.
            ItemStack output = buf.m_130267_();
            return new SolarGeneratorRecipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, SolarGeneratorRecipe recipe) {
            // The count is written first so m_8005_ can size its list before reading the
            // ingredients.
            buf.writeInt(recipe.m_7527_().size());
            for (Ingredient ing:recipe.m_7527_()){
                ing.m_43923_(buf);
            }
            buf.writeItemStack(recipe.m_8043_(), false);
        }

        @Override
        public RecipeSerializer<?> setRegistryName(ResourceLocation name) {
            // The given name is ignored and the shared INSTANCE is returned. getRegistryName
            // always reports ID.
            return INSTANCE;
        }

        @Nullable
        @Override
        public ResourceLocation getRegistryName() {
            return ID;
        }

        @Override
        public Class<RecipeSerializer<?>> getRegistryType() {
            // RecipeSerializer.class is a raw Class, so castClass is needed to return it as
            // Class<RecipeSerializer<?>>.
            return castClass(RecipeSerializer.class);
        }
        @SuppressWarnings("unchecked")
        private static <G> Class<G> castClass(Class<?> cls) {
            // This cast is unchecked and does no runtime check. It only changes the static generic
            // type.
            return (Class<G>) cls;
        }
    }
}
