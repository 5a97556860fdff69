package unnamed;

public final class ScreenStateHolder extends cv5 {
   public final u74 state;

   public ScreenStateHolder(CallRepository repository, ScreenDependency dependency) {
      // getClass throws on a null argument before any work starts.
      repository.getClass();
      dependency.getClass();
      ms1 updates = repository.updates;
      i01 mapped = new i01(updates, (byte)16);
      r15 started = new r15(5000L, Long.MAX_VALUE);
      this.state = p74.A(new go(mapped, (byte)6), ev5.a(this), started, null);
   }
}
