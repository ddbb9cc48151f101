package pe.evbelor.multiplicacion;

/**
 * Mode 60: 20 exercises worth 50 points each. Level 1 asks for the product; levels 2 to 4 show the
 * product and ask for the missing factor.
 */
public final class ActivityEjercicios extends ActivityProductos {

   @Override
   protected int totalPreguntas() {
      return 20;
   }

   @Override
   protected String textoPregunta() {
      if (nivel == 1) {
         return super.textoPregunta();
      }
      return factor1 + " " + getString(R.string.symbol) + " ? " + getString(R.string.symbol_equal) + " " + factor1 * factor2;
   }

   @Override
   protected int respuestaCorrecta() {
      return nivel == 1 ? super.respuestaCorrecta() : factor2;
   }

   @Override
   protected String guardarResultado() {
      MultiplicationUtils.setEjerciciosPoints(nivel, aciertos * 50);
      return getString(R.string.resultado_puntos, aciertos * 50);
   }
}
