// Stand-in for Minecraft's VillagerProfession: only what Materials Reworked uses.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
    /**
     * Only the librarian exists in this stub.
     */
    public static final VillagerProfession f_35594_ = new VillagerProfession("librarian");

    private final String name;

    public VillagerProfession(String name) { this.name = name; }

    public String toString() { return name; }
}
