// Stand-in for GeckoLib's RawAnimation: only what Materials Reworked uses.
package software.bernie.geckolib.core.animation;

import java.util.*;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        stages.add(new Stage(animationName, false));
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        stages.add(new Stage(animationName, true));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return stages;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RawAnimation r && stages.equals(r.stages);
    }

    @Override
    public int hashCode() {
        return stages.hashCode();
    }

    /**
     * A stage here keeps only a loop flag, whereas GeckoLib's stage holds a loop type and wait
     * ticks.
     */
    public record Stage(String animationName, boolean loop) {
    }
}
