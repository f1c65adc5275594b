// Stand-in for Forge's data run (runData): only what Materials Reworked uses.
package host;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;

/** Data generation: the mod loaded, GatherDataEvent on the mod bus, then every provider run into args[0]. */
public class DataGen {
    public static void main(String[] args) throws Exception {
        Game.loadMod();
        DataGenerator generator = new DataGenerator(new PackOutput(Path.of(args.length > 0 ? args[0] : "src/generated/resources")));
        Game.modBus().post(new GatherDataEvent(generator, new ExistingFileHelper(), CompletableFuture.completedFuture(null), true, true));
        for (String provider : generator.run()) {
            System.out.println("ran " + provider);
        }
    }
}
