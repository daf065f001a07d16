/*
 * Defines a two-slot recipe that matches when the container's stacks at index 0 and 1 pass the
 * first and second ingredients, and produces output.m_41777_(). The Serializer reads every entry
 * of the JSON "ingredients" array plus an "output" object. On the network it writes the ingredient
 * count, the ingredients and the output, and m_8005_ reads them back in that order. Type and
 * Serializer each keep one shared instance, returned by m_6671_ and m_7707_.
 */
package dortarex.solargenerators.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

public class SolarSmithingRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final ItemStack output;
    private final NonNullList<Ingredient> recipeItems;
    public SolarSmithingRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems){
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }
    @Override
    public boolean m_5818_(Container pContainer, Level pLevel) {
        // Both checks must pass, and the second runs only if the first succeeds. The recipe needs
        // at least two ingredients, or get(1) throws once index 0 matches.
        return recipeItems.get(0).test(pContainer.m_8020_(0)) && recipeItems.get(1).test(pContainer.m_8020_(1));
    }

    @Override
    public ItemStack m_5874_(Container pContainer) {
        // This returns output.m_41777_() rather than the stored field, the same expression m_8043_
        // uses.
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int p_44002_, int p_44003_) {
        // The size parameters are not consulted, so this returns true for any width and height.
        return true;
    }

    @Override
    public ItemStack m_8043_() {
        return output.m_41777_();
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
    @Override
    public NonNullList<Ingredient> m_7527_(){
        return recipeItems;
    }
    public static class Type implements RecipeType<SolarSmithingRecipe>{
        private Type(){}
        /**
         * The private constructor leaves INSTANCE as the only Type.
         */
        public static final Type INSTANCE = new Type();
        public static final String ID = "solar_gen_smithing";
    }
    public static class Serializer implements RecipeSerializer<SolarSmithingRecipe>{
        public static final Serializer INSTANCE = new Serializer();
        /**
         * The path "solar_gen_smithing" matches Type.ID under the "solargenerators" namespace.
         */
        public static final ResourceLocation ID = new ResourceLocation("solargenerators", "solar_gen_smithing");
        @Override
        public SolarSmithingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json,"output"));

            JsonArray ingredients = GsonHelper.m_13933_(json,"ingredients");
            // The list size follows the JSON array length, so every listed ingredient is parsed.
            // An array with one entry still loads, but m_5818_ then fails on get(1) when index 0
            // matches.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredients.size(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i,Ingredient.m_43917_(ingredients.get(i)));
            }
            return new SolarSmithingRecipe(id, output, inputs);
        }

        @Override
        public SolarSmithingRecipe m_8005_(ResourceLocation id, net.minecraft.network.FriendlyByteBuf buf) {
            // The leading int sets how many ingredients are read. For example, 2 reads two
            // ingredients and then the output stack.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i,Ingredient.m_43940_(buf));
            }
            // The output is read last, because m_6178_ writes it after the ingredients.
            ItemStack output = buf.m_130267_();
            return new SolarSmithingRecipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, SolarSmithingRecipe recipe) {
            // The count is written first so the reader can size its list before the ingredients
            // arrive.
            buf.writeInt(recipe.m_7527_().size());
            for (Ingredient ing:recipe.m_7527_()){
                ing.m_43923_(buf);
            }
            // The value of m_8043_ is written as the output, which m_8005_ reads with m_130267_.
            buf.writeItemStack(recipe.m_8043_(), false);
        }

        @Override
        public RecipeSerializer<?> setRegistryName(ResourceLocation name) {
            // The argument is ignored. The shared INSTANCE is returned and getRegistryName keeps
            // reporting ID.
            return INSTANCE;
        }

        @Nullable
        @Override
        public ResourceLocation getRegistryName() {
            return ID;
        }

        @Override
        public Class<RecipeSerializer<?>> getRegistryType() {
            // castClass turns the raw RecipeSerializer.class into the generic
            // Class<RecipeSerializer<?>> this method must return.
            return castClass(RecipeSerializer.class);
        }
        @SuppressWarnings("unchecked")
        private static <G> Class<G> castClass(Class<?> cls) {
            // The cast is unchecked and does no runtime check. It only adjusts the compile-time
            // generic type.
            return (Class<G>) cls;
        }
    }
}
