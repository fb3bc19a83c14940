/*
 * Holds one quest definition: all seven values are fixed at construction and only read through
 * getters, and no player progress is stored here. The QuestType constants name the progress
 * sources that listeners feed. Difficulty picks the colour code used when the quest is shown.
 */
package com.yourname.customitems.quests;

/**
 * One daily quest: reach the target amount of its type to earn the reward in coins.
 */
public class Quest {
    
    public enum QuestType {
        /**
         * Each constant is a separate progress channel; ItemListener feeds USE_ABILITIES and
         * QuestProgressListener feeds the rest.
         */
        KILL_MOBS, BREAK_BLOCKS, CRAFT_ITEMS, TRAVEL_DISTANCE, COLLECT_ITEMS, DEAL_DAMAGE, SURVIVE_TIME, USE_ABILITIES
    }
    
    public enum Difficulty {
        EASY, MEDIUM, HARD, EXTREME
    }
    
    private final String id;
    private final String name;
    private final String description;
    private final QuestType type;
    private final Difficulty difficulty;
    /**
     * Compared with a progress amount whose units depend on the type, for example seconds for
     * SURVIVE_TIME.
     */
    private final int target;
    private final int reward;
    
    public Quest(String id, String name, String description, QuestType type, Difficulty difficulty, int target, int reward) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.type = type;
        this.difficulty = difficulty;
        this.target = target;
        this.reward = reward;
    }
    
    public String getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }
    
    public String getDescription() {
        return description;
    }
    
    public QuestType getType() {
        return type;
    }
    
    public Difficulty getDifficulty() {
        return difficulty;
    }
    
    public int getTarget() {
        return target;
    }
    
    public int getReward() {
        return reward;
    }
    
    /**
     * The returned colour code is meant to prefix the quest's name or difficulty text.
     */
    public String getDifficultyColor() {
        switch (difficulty) {
            case EASY: return "§a";
            case MEDIUM: return "§e";
            case HARD: return "§c";
            // Covers EXTREME and any tier added later.
            default: return "§5";
        }
    }
}
