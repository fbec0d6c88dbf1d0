/*
 * Runs a ten-round Robocode battle of NanoScheroBot against sample.SpinBot, then asserts it placed
 * first in more than five rounds and that more than half of its bullets hit. A listener gathers
 * bullet ids each turn and the final results, which the assertions read once the battle ends.
 */
package telmerel;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.BulletState;
import robocode.control.snapshot.IBulletSnapshot;

public class NanoScheroBotTest {
    private int firsts;
    /**
     * A bullet shows up in the snapshot on many turns, so sets of ids count each bullet once.
     */
    private final Set<Integer> fired = new HashSet<>();
    private final Set<Integer> hit = new HashSet<>();

    @Test
    public void winsMostRoundsAndHitsMostBulletsAgainstSpinBot() {
        RobocodeEngine engine = new RobocodeEngine(new File("target"));
        engine.addBattleListener(new BattleAdaptor() {
            public void onTurnEnded(TurnEndedEvent e) {
                for (IBulletSnapshot bullet : e.getTurnSnapshot().getBullets()) {
                    // Index 0 is the first robot in the selection string, NanoScheroBot.
                    if (bullet.getOwnerIndex() == 0) {
                        fired.add(bullet.getBulletId());
                        if (bullet.getState() == BulletState.HIT_VICTIM) {
                            hit.add(bullet.getBulletId());
                        }
                    }
                }
            }

            public void onBattleCompleted(BattleCompletedEvent e) {
                firsts = e.getIndexedResults()[0].getFirsts();
            }
        });
        // Passing true makes runBattle block until the battle completes, so the listener has
        // filled firsts and the sets before the assertions run.
        engine.runBattle(new BattleSpecification(10, new BattlefieldSpecification(800, 600),
                engine.getLocalRepository("telmerel.NanoScheroBot*,sample.SpinBot")), true);
        engine.close();
        assertTrue(firsts > 5);
        // For example, 30 fired and 16 hit passes (32 > 30), but 15 hit fails (30 is not > 30).
        assertTrue(hit.size() * 2 > fired.size());
    }
}
