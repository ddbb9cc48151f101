package pe.evbelor.multiplicacion;

/**
 * Mode 30: a duel against the phone. Every question races the countdown; a right answer in time is
 * the player's point, a wrong one or the end of the countdown the phone's.
 */
public final class ActivityDuelo extends ActivityProductos {

   @Override
   protected boolean conCuentaAtras() {
      return true;
   }

   /** A duel is won with more points than the phone, and a won duel adds one to the level's count. */
   @Override
   protected String guardarResultado() {
      if (aciertos > fallos) {
         MultiplicationUtils.setDuelPoints(nivel, MultiplicationUtils.getDuelPoints(nivel) + 1);
         return getString(R.string.duelo_ganado, aciertos, fallos);
      }
      return getString(R.string.duelo_perdido, aciertos, fallos);
   }
}
