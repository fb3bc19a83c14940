/* Stand-in for the Paper 1.21 API (see README): only the members that the plugin, the console and the tests call. */
package org.bukkit;

public enum Sound {
    UI_BUTTON_CLICK, ENTITY_PLAYER_LEVELUP
}
