// Stand-in for Minecraft's Style: only what Materials Reworked uses.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

/** Immutable: a colour (a colour ChatFormatting or null) and the set of formats (bold, italic, ...). */
public final class Style {
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));
    public final ChatFormatting color;
    public final Set<ChatFormatting> formats;

    private Style(ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    public Style m_131140_(ChatFormatting format) {
        return m_131157_(format);
    }

    /**
     * A null bold clears bold here; Minecraft keeps null as unset, inherited from the parent.
     */
    public Style m_131155_(Boolean bold) {
        return with(ChatFormatting.BOLD, Boolean.TRUE.equals(bold));
    }

    /** applyFormat: a colour replaces the colour, a format is added, RESET clears. */
    public Style m_131157_(ChatFormatting format) {
        if (format == ChatFormatting.RESET) return f_131099_;
        if (format.color != null) return new Style(format, formats);
        return with(format, true);
    }

    private Style with(ChatFormatting format, boolean on) {
        EnumSet<ChatFormatting> set = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        if (on) set.add(format); else set.remove(format);
        return new Style(color, set);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && s.color == color && s.formats.equals(formats);
    }

    @Override
    public int hashCode() {
        return formats.hashCode() * 31 + (color == null ? 0 : color.hashCode());
    }
}
