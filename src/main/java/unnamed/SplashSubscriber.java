package unnamed;

/**
 * The schedulers the repositories' and screens' streams are composed with.
 */
public class SplashSubscriber extends SchedulerProvider implements TransformerProvider {
}
