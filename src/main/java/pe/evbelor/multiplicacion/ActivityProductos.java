package pe.evbelor.multiplicacion;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

/**
 * One round of a level chosen on ActivityNiveles. The opcion_menu extra picks the mode: 10 learns
 * the table in the tabla extra, 20 races a countdown on every question and 50 is the exam.
 * ActivityDuelo and ActivityEjercicios change only what differs in theirs. The round's result is
 * saved when the last question is answered, and the screen closes back to the level list.
 */
public class ActivityProductos extends AppCompatActivity {
   /** Seconds that a question of a timed mode may take before it counts as wrong. */
   static final int SEGUNDOS = 10;

   protected int opcionMenu;
   protected int nivel;
   protected int tabla;
   protected int factor1;
   protected int factor2;
   protected int aciertos;
   protected int fallos;
   private int total;
   private final Random random = new Random();
   private CountDownTimer cuentaAtras;
   private TextView txtTiempo;
   private TextView txtPregunta;
   private TextView txtResultado;
   private EditText edtRespuesta;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_productos);
      setSupportActionBar(findViewById(R.id.toolbar));
      if (getSupportActionBar() != null) {
         getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_home);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }

      // tabla is handed over in mode 10 only, and reads 0 elsewhere.
      Bundle extras = getIntent().getExtras();
      opcionMenu = extras.getInt("opcion_menu");
      nivel = extras.getInt("nivel");
      tabla = extras.getInt("tabla");
      total = totalPreguntas();
      txtTiempo = findViewById(R.id.txtTiempo);
      txtPregunta = findViewById(R.id.txtPregunta);
      txtResultado = findViewById(R.id.txtResultado);
      edtRespuesta = findViewById(R.id.edtRespuesta);
      findViewById(R.id.btnComprobar).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            comprobar();
         }
      });
      nuevaPregunta();
   }

   /** The exam asks 20, 30, 40 or 50 questions on levels 1 to 4, as its start dialogs say. */
   protected int totalPreguntas() {
      return opcionMenu == 50 ? 10 + 10 * nivel : 10;
   }

   protected boolean conCuentaAtras() {
      return opcionMenu == 20;
   }

   protected String textoPregunta() {
      return factor1 + " " + getString(R.string.symbol) + " " + factor2 + " " + getString(R.string.symbol_equal) + " ?";
   }

   protected int respuestaCorrecta() {
      return factor1 * factor2;
   }

   /**
    * Saves the round's result and returns the text that tells it. Every right answer is worth 100
    * points, so 10 of them give the 1000 that open the next level; in the exam it is worth 10, the
    * count of right answers is what is saved, and 60 % of the points pass it.
    */
   protected String guardarResultado() {
      int puntos = aciertos * 100;
      switch (opcionMenu) {
         case 20:
            MultiplicationUtils.setContraPoints(nivel, puntos);
            break;
         case 50:
            puntos = aciertos * 10;
            MultiplicationUtils.setExamenPoints(nivel, aciertos);
            return getString(R.string.resultado_examen, aciertos, puntos,
                    getString(puntos >= total * 6 ? R.string.examen_aprobado : R.string.examen_suspendido));
         default:
            MultiplicationUtils.setTablePoints(tabla, nivel, puntos);
            break;
      }
      return getString(R.string.resultado_puntos, puntos);
   }

   /** Both factors come from the level's range; in mode 10 the first is always the table. */
   private void nuevaPregunta() {
      factor1 = opcionMenu == 10 ? tabla : factorAleatorio();
      factor2 = factorAleatorio();
      txtPregunta.setText(textoPregunta());
      edtRespuesta.setText("");
      if (conCuentaAtras()) {
         cuentaAtras = new CountDownTimer(SEGUNDOS * 1000L, 1000L) {
            @Override
            public void onTick(long restante) {
               txtTiempo.setText(getString(R.string.tiempo, (int) Math.ceil(restante / 1000.0)));
            }

            @Override
            public void onFinish() {
               responder(false);
            }
         }.start();
      }
   }

   /** A level's factors run from getMinFactor to getMaxFactor: 1-4, 4-8, 8-12 and 2-12. */
   private int factorAleatorio() {
      int minimo = MultiplicationUtils.getMinFactor(nivel);
      return minimo + random.nextInt(MultiplicationUtils.getMaxFactor(nivel) - minimo + 1);
   }

   private void comprobar() {
      String respuesta = edtRespuesta.getText().toString();
      // An empty answer counts for nothing, and the same question stays.
      if (respuesta.isEmpty()) {
         return;
      }
      responder(Integer.parseInt(respuesta) == respuestaCorrecta());
   }

   private void responder(boolean correcta) {
      if (cuentaAtras != null) {
         cuentaAtras.cancel();
      }
      if (correcta) {
         aciertos++;
      } else {
         fallos++;
      }
      String resultado = correcta ? getString(R.string.respuesta_correcta) : getString(R.string.respuesta_incorrecta, respuestaCorrecta());
      txtResultado.setText(resultado + " " + getString(R.string.progreso, aciertos + fallos, total));
      if (aciertos + fallos < total) {
         nuevaPregunta();
      } else {
         Toast.makeText(this, guardarResultado(), Toast.LENGTH_LONG).show();
         finish();
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Home leaves the round unsaved, back on the level list.
      if (item.getItemId() == android.R.id.home) {
         finish();
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (cuentaAtras != null) {
         cuentaAtras.cancel();
      }
   }
}
