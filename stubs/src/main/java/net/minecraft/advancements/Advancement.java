// Stand-in for Minecraft 1.18.2's net.minecraft.advancements.Advancement: only its Builder, as the data generators use it.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
    public static class Builder {
        private ResourceLocation parentId;
        private AdvancementRewards rewards = AdvancementRewards.EMPTY;
        private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
        private RequirementsStrategy requirementsStrategy = RequirementsStrategy.f_15978_;

        /** advancement */
        public static Builder m_138353_() {
            return new Builder();
        }

        /** parent */
        public Builder m_138396_(ResourceLocation parentId) {
            this.parentId = parentId;
            return this;
        }

        /** addCriterion */
        public Builder m_138386_(String name, CriterionTriggerInstance trigger) {
            if (criteria.containsKey(name)) throw new IllegalArgumentException("Duplicate criterion " + name);
            criteria.put(name, trigger);
            return this;
        }

        /** rewards */
        public Builder m_138354_(AdvancementRewards.Builder rewards) {
            this.rewards = rewards.build();
            return this;
        }

        /** requirements */
        public Builder m_138360_(RequirementsStrategy strategy) {
            this.requirementsStrategy = strategy;
            return this;
        }

        public Map<String, CriterionTriggerInstance> getCriteria() {
            return criteria;
        }

        /** serializeToJson */
        public JsonObject m_138400_() {
            // Only parent, rewards, criteria and requirements are written; vanilla's builder also
            // writes a "display" object when one is set, which this stub has no way to hold.
            JsonObject json = new JsonObject();
            if (parentId != null) json.addProperty("parent", parentId.toString());
            json.add("rewards", rewards.serializeToJson());
            JsonObject criteriaJson = new JsonObject();
            criteria.forEach((name, trigger) -> {
                JsonObject criterion = new JsonObject();
                criterion.addProperty("trigger", trigger.m_7294_().toString());
                JsonObject conditions = trigger.m_7683_();
                if (conditions.size() != 0) criterion.add("conditions", conditions);
                criteriaJson.add(name, criterion);
            });
            json.add("criteria", criteriaJson);
            JsonArray requirements = new JsonArray();
            for (String[] any : requirementsStrategy.createRequirements(criteria.keySet())) {
                JsonArray names = new JsonArray();
                for (String name : any) names.add(name);
                requirements.add(names);
            }
            json.add("requirements", requirements);
            return json;
        }
    }
}
