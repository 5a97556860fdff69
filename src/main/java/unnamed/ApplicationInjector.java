package unnamed;

/** The application graph as the Application sees it. */
public interface ApplicationInjector {
}
