package unnamed;

import android.util.Log;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.live.model.Horse;
import com.kuaishou.android.live.model.Race;
import com.kuaishou.android.live.model.Round;
import com.velbeno.livestream.longconnection.LongConnectionClient;
import com.velbeno.livestream.longconnection.MessageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Consumer;

/**
 * Connects through a horse race: the horses of one round connect at the same time and the first
 * whose race is acknowledged wins; the others are dropped, and told they lost when notifyLosers is
 * set. When every horse of a round fails, the next round runs. Listeners and push handlers are
 * kept as in HostConnector.
 */
public class ListenerRegistry extends HostConnector {

    /**
     * A push handler given for one message type and class, kept so it can be attached to every
     * new client.
     */
    public static class Registration<T extends MessageNano> {
        final int type;
        final Class<T> clazz;
        final MessageListener<T> listener;

        public Registration(int type, Class<T> clazz, MessageListener<T> listener) {
            this.type = type;
            this.clazz = clazz;
            this.listener = listener;
        }
    }

    private final Race race;
    private final boolean notifyLosers;

    public ListenerRegistry(Race race, boolean notifyLosers) {
        super(null);
        this.race = race;
        this.notifyLosers = notifyLosers;
    }

    @Override
    protected void open(int roundIndex) {
        // Any previous client is dropped before a round starts, including when open re-enters
        // itself for the next round.
        disconnect();
        // Without params, or past the last round, nothing connects and open just returns.
        if (params == null || roundIndex >= race.mRounds.size()) {
            return;
        }
        final Round round = race.mRounds.get(roundIndex);
        final int nextRound = roundIndex + 1;
        // An empty round is skipped at once. Otherwise no horse could fail and the next round
        // would never start.
        if (round.mHorses.isEmpty()) {
            open(nextRound);
            return;
        }
        // Each call gets fresh counters, so callbacks from an earlier round touch only that
        // round's state.
        final AtomicBoolean won = new AtomicBoolean(false);
        final AtomicInteger failures = new AtomicInteger(0);
        final List<LongConnectionClient> runners = new ArrayList<>();
        round.mStartTime = System.currentTimeMillis();
        for (final Horse horse : round.mHorses) {
            final LongConnectionClient runner = newClient();
            runners.add(runner);
            runner.connect(params, horse).subscribe(new Consumer<LongConnectionClient>() {
                @Override
                public void accept(LongConnectionClient connected) {
                    // compareAndSet lets exactly one horse win, even when connects finish on
                    // different threads.
                    if (!won.compareAndSet(false, true)) {
                        if (notifyLosers) {
                            connected.sendRaceLose();
                        }
                        connected.exitQuietly();
                        return;
                    }
                    round.mSuccess = true;
                    // The cost is measured from the round's start. For example, a start at 1000 ms
                    // and a win at 1350 ms gives 350.
                    round.mCost = System.currentTimeMillis() - round.mStartTime;
                    onConnected(connected);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    Log.d("livestream", "horse " + horse.mHostAndPort + " failed: " + throwable);
                    runner.exitQuietly();
                    // Only the failure that completes the count moves on. For example, with 3
                    // horses, the third failure reports the error and opens the next round.
                    if (failures.incrementAndGet() == round.mHorses.size()) {
                        reportError(throwable);
                        open(nextRound);
                    }
                }
            });
        }
    }
}
