package net.garravio.materialsreworked;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Game;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.garravio.materialsreworked.block_trial_warp_monolith.TrialManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Boots the mod once per run through the launcher, as the start does; each test plays with a new player, with no
 * entity, set block, running trial or client particle left from earlier tests, and the same random sequences whatever ran before. */
public abstract class GameTest {
    /**
     * Booted once and shared by every test, so the reset before each test must undo everything a
     * test can leave behind.
     */
    protected static final Game game = Game.boot();
    private static int logins;
    protected ServerPlayer player;

    @BeforeEach
    void newPlayer() {
        for (ServerLevel level : game.server.m_129785_()) {
            // Walks a copy, so ending trials cannot disturb the iteration.
            List.copyOf(TrialManager.getActiveTrials(level.m_46472_()))
                    .forEach(t -> TrialManager.endTrial(level.m_46472_(), t.getTrialId(), false));
            // The box spans ±3.0E7 horizontally and -2048 to 2048 vertically.
            level.m_6249_(null, new AABB(-3.0E7, -2048, -3.0E7, 3.0E7, 2048, 3.0E7), e -> true).forEach(Entity::m_146870_);
            level.clearBlocks();
        }
        // Seeds are reset only after this tick, so the tick's own rolls do not shift the sequences
        // a test sees.
        game.tick(1);
        game.client.minecraft.f_91061_.particles.clear();
        RandomSource.SEEDS.setSeed(Game.SEED);
        game.server.m_129785_().forEach(level -> level.f_46441_.m_188584_(Game.SEED));
        failures().clear();
        // Each test logs in under a new name: Tester1, Tester2, and so on.
        player = game.login("Tester" + ++logins);
    }

    @AfterEach
    void noListenerThrew() {
        assertEquals(List.of(), failures(), "listener exceptions");
    }

    /**
     * Saves and stops this game, then starts the game again on its world, as after quitting: main(args) of the given
     * test class runs in a new JVM (the mod loaded afresh) and what it printed is returned.
     */
    protected static String restart(Class<?> main, String... args) throws IOException, InterruptedException {
        game.saveAll();
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        // Only -javaagent arguments carry over to the child JVM; other JVM flags are dropped.
        ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(a -> a.startsWith("-javaagent")).forEach(command::add);
        command.addAll(List.of("-Dworld=" + game.worldDir, "-cp", System.getProperty("java.class.path"), main.getName()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Output is read to the end before waiting, so the child cannot stall on a full pipe;
        // stderr is merged into it.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A non-zero exit fails the test, with the child's output as the message.
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    protected static List<Throwable> failures() {
        return ((EventBus) MinecraftForge.EVENT_BUS).failures;
    }
}
