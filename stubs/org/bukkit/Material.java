/* Stand-in for the Paper 1.21 API (see README): only the members that the plugin, the console and the tests call. */
package org.bukkit;

/**
 * Only these constants exist; other names fail in valueOf.
 */
public enum Material {
    // Menu buttons and quest icons
    GRAY_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, PAPER, GOLD_INGOT, NETHER_STAR, CLOCK, ARROW, SUNFLOWER, BARRIER,
    IRON_SWORD, CRAFTING_TABLE, LEATHER_BOOTS, CHEST, ENCHANTED_BOOK,
    // Custom items
    DIAMOND_SWORD, DIAMOND_PICKAXE, BOW, GOLDEN_AXE, STICK, DIAMOND_BOOTS, GOLDEN_SWORD, BLAZE_ROD, PHANTOM_MEMBRANE,
    FISHING_ROD, IRON_AXE, NETHERITE_AXE, AMETHYST_SHARD, STONE_SWORD, ELYTRA, MACE, SHIELD, NETHERITE_SWORD, NETHERITE_HOE,
    // Blocks and items for the console's break, craft and pickup
    STONE, DIRT, OAK_LOG, COBBLESTONE
}
