/*
 * Defines a recipe that holds an id and an integer star type, together with its recipe type and a
 * serializer that reads the recipe from JSON or the network and writes it back. Its result is
 * always a default stack of the star item, whatever the container holds. It reports no match for
 * any container, so matching lookups of this type return none of these recipes.
 */
package dortarex.solargenerators.recipe;

import dortarex.solargenerators.setup.ModItems;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class SolarStarRecipe implements Recipe<Container> {

    private final ResourceLocation id;
    /**
     * Star type, read from "startype" in JSON or as the first int on the network; the serializer
     * writes it first through type().
     */
    private final int type;

    public SolarStarRecipe(ResourceLocation id, ItemStack output, int type){
        this.id = id;
        this.type = type;
    }

    public int type(){
        return this.type;
    }

    @Override
    public boolean m_5818_(Container pContainer, Level pLevel) {
        return false;
    }

    @Override
    public ItemStack m_5874_(Container pContainer) {
        return ModItems.star.get().m_7968_();
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }

    @Override
    public ItemStack m_8043_() {
        return ModItems.star.get().m_7968_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return this.id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    public static class Type implements RecipeType<SolarStarRecipe> {
        private Type(){}

        public static final Type INSTANCE = new Type();
        public static final String ID = "solar_star_gen";
    }

    public static class Serializer implements RecipeSerializer<SolarStarRecipe>{

        public static final Serializer INSTANCE = new Serializer();
        /**
         * Registry name under the "solargenerators" namespace, built from Type.ID so the
         * serializer and the type share one path.
         */
        public static final ResourceLocation ID = new ResourceLocation("solargenerators", Type.ID);


        @Override
        public SolarStarRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
            // GsonHelper throws if "startype" is missing or is not a number, so each JSON recipe
            // must carry it.
            int type = GsonHelper.m_13927_(pSerializedRecipe, "startype");

            return new SolarStarRecipe(pRecipeId, output, type);
        }

        @Override
        public SolarStarRecipe m_8005_(ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
            // Reads in the order m_6178_ writes, the int type and then the item stack; changing
            // one side without the other breaks the stream.
            int type = pBuffer.readInt();
            ItemStack output = pBuffer.m_130267_();
            return new SolarStarRecipe(pRecipeId, output, type);
        }

        @Override
        public void m_6178_(FriendlyByteBuf pBuffer, SolarStarRecipe pRecipe) {
            pBuffer.writeInt(pRecipe.type());
            pBuffer.writeItemStack(pRecipe.m_8043_(), false);
        }

        @Override
        public RecipeSerializer<?> setRegistryName(ResourceLocation name) {
            // Keeps no name and returns the shared instance, so getRegistryName always yields ID.
            return INSTANCE;
        }

        @Nullable
        @Override
        public ResourceLocation getRegistryName() {
            return ID;
        }

        @Override
        public Class<RecipeSerializer<?>> getRegistryType() {
            // The unchecked cast turns the raw RecipeSerializer class into the wildcard generic
            // type the registry signature asks for.
            return castClass(RecipeSerializer.class);
        }

        @SuppressWarnings("unchecked")
        private static <G> Class<G> castClass(Class<?> cls){
            return (Class<G>)cls;
        }
    }
}
