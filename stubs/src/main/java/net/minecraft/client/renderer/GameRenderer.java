// Stand-in for Minecraft's GameRenderer: only what Materials Reworked uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;

/** A frame (m_109093_): the client level's entities, particles, AFTER_PARTICLES stage, GUI (Pre, then Post); counted in lastFrame. */
public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance();
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance();
    private final Camera mainCamera = new Camera();
    public MultiBufferSource.BufferSource lastFrame = new MultiBufferSource.BufferSource();

    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }

    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }

    public Camera m_109153_() {
        return mainCamera;
    }

    public void m_109093_(float partialTicks, long nanoTime, boolean renderLevel) {
        Minecraft mc = Minecraft.m_91087_();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        if (mc.f_91074_ != null) {
            mainCamera.m_90584_(mc.f_91074_.m_20185_(), mc.f_91074_.m_20188_(), mc.f_91074_.m_20189_());
        }
        if (renderLevel && mc.f_91073_ != null) {
            PoseStack pose = new PoseStack();
            Vec3 cam = mainCamera.m_90583_();
            for (Entity e : mc.f_91073_.m_104735_()) {
                // Every entity gets full-bright light and no frustum check, where the game reads
                // the light at the entity.
                mc.m_91290_().m_114384_(e, e.m_20185_() - cam.f_82479_, e.m_20186_() - cam.f_82480_, e.m_20189_() - cam.f_82481_,
                    e.m_146908_(), partialTicks, pose, buffers, 0xF000F0);
            }
            mc.f_91061_.render(buffers, mainCamera, partialTicks);
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, pose));
        }
        // The GUI is a fixed 427 by 240, where the game takes the window's scaled size.
        GuiGraphics gui = new GuiGraphics(427, 240);
        if (!MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(gui))) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(gui));
        }
        lastFrame = buffers;
    }
}
