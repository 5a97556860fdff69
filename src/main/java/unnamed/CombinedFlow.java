package unnamed;

public final class CombinedFlow implements ms1 {
   public final byte typeId;
   public final ms1 upstream;
   public final Object other;
   public final a02 transform;

   public CombinedFlow(ms1 upstream, Object other, a02 transform, byte typeId) {
      this.typeId = typeId;
      this.upstream = upstream;
      this.other = other;
      this.transform = transform;
   }

   @Override
   public final Object a(ns1 collector, rt0 completion) {
      byte id = this.typeId;
      // Returns co5.a when collection finishes without suspending, otherwise passes
      // COROUTINE_SUSPENDED through.
      Object result = co5.a;
      hw0 suspended = hw0.COROUTINE_SUSPENDED;
      a02 transform = this.transform;
      Object other = this.other;
      ms1 upstream = this.upstream;
      // Id 0 collects upstream together with other as a second flow; every other id wraps the
      // collector and collects upstream alone.
      switch(id) {
         case 0:
         {
            ms1[] flows = new ms1[]{upstream, (ms1)other};
            Object outcome = b16.m(completion, collector, lv.k, new jt1((tz1)transform, null, (byte)4), flows);
            if (outcome == suspended) {
               result = outcome;
            }

            return result;
         }
         default:
         {
            // Here other must be a bg4 and transform an oz1.
            Object outcome = upstream.a(new ja(collector, (bg4)other, (oz1)transform, (byte)7), completion);
            if (outcome == suspended) {
               result = outcome;
            }

            return result;
         }
      }
   }
}
