/*
 * Finishes itself right after creation: onCreate calls onBackPressed, which runs the default back
 * handling, moves the task to the background and finishes.
 */
package tormezo.soulit.build;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBackPressed();
    }
}
