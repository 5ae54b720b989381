/*
 * Sets the Roman-script lyrics layout as this screen's content when it is created.
 */
package online.welnenix.hanumanchalisa;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the chalisa's Roman-script text.
 */
public class English_Lyrics extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.english_lyrics);
    }
}
