// Stand-in for Minecraft 1.18.2's net.minecraft.advancements.CriterionTriggerInstance: only what the data generators use.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public interface CriterionTriggerInstance {
    /** getCriterion: the trigger's id. */
    ResourceLocation m_7294_();

    /** serializeToJson: the trigger's "conditions" (vanilla passes a SerializationContext, unused here). */
    JsonObject m_7683_();
}
