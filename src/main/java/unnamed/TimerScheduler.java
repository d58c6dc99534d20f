package unnamed;

import java.util.Timer;

/**
 * The rules engine's scheduler: one daemon timer thread that runs its per-second ticks
 * (SplashActivity schedules them as RunnableTimerTasks).
 */
public class TimerScheduler {

    public final Timer timer = new Timer("TimerScheduler", true);
}
