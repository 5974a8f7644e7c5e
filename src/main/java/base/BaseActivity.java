package base;

import androidx.appcompat.app.AppCompatActivity;

/** The app's common activity base: an AppCompat activity (the screens use the support action bar and fragments). */
public class BaseActivity extends AppCompatActivity {
}
