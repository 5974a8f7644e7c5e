package caltaDex.BusinessApp.UI.SoulWaffle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import caltaDex.BusinessApp.activity.CustomApp_Home;

/**
 * Shown after {@link SurveyQuestions} has posted the answers: confirms the submission of the
 * survey ("Title") and lists its questions ("questions") with the options offered for them
 * ("options", each belonging to the question id at the same index of "queids"; "total" is the
 * number of options). Done and back return to the home screen.
 */
public class SurveyProgress extends Activity {
    public ArrayList<String> questions, options, questionIds;
    public int total;
    public String surveyTitle, foreColour, headerTextColor, bgColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.survey_progress);

        Intent intent = getIntent();
        questions = intent.getStringArrayListExtra("questions");
        options = intent.getStringArrayListExtra("options");
        questionIds = intent.getStringArrayListExtra("queids");
        total = intent.getIntExtra("total", 0);
        surveyTitle = intent.getStringExtra("Title");
        foreColour = intent.getStringExtra("ForeColour");
        headerTextColor = intent.getStringExtra("HeaderTextColor");
        bgColor = intent.getStringExtra("bgColor");
        // Missing extras become empty lists, so the grouping loop below needs no null checks.
        if (questions == null) {
            questions = new ArrayList<>();
        }
        if (options == null) {
            options = new ArrayList<>();
        }
        if (questionIds == null) {
            questionIds = new ArrayList<>();
        }

        TextView header = findViewById(R.id.Header);
        TextView message = findViewById(R.id.surveyProgressMessage);
        ListView list = findViewById(R.id.surveyProgressList);
        Button done = findViewById(R.id.surveyProgressDone);
        ImageView back = findViewById(R.id.tbackbtn);

        header.setText(surveyTitle == null ? "Survey" : surveyTitle);
        message.setText("Thank you! Your answers have been submitted.");

        // One line per question, followed by the options that belong to it. Options are grouped
        // by their question id in the order they came; a run of options with one id belongs to
        // the next question.
        ArrayList<String> lines = new ArrayList<>();
        int optionIndex = 0;
        // The number of usable options is the smallest of the option count, the id count and
        // total. A total of zero or less means "all options". Example: 5 options, 4 ids and total
        // 3 give 3.
        int count = Math.min(options.size(), Math.min(questionIds.size(), total > 0 ? total : options.size()));
        for (int q = 0; q < questions.size(); q++) {
            lines.add((q + 1) + ". " + questions.get(q));
            // Each question takes the run of consecutive options that share the id of the first
            // unused option. Example: ids [7, 7, 9] with two questions give question 1 two options
            // and question 2 one. Once the options run out, the remaining questions are listed
            // alone. A null id never advances optionIndex, so that question and every later one
            // show no options.
            if (optionIndex < count) {
                String id = questionIds.get(optionIndex);
                while (optionIndex < count && id != null && id.equals(questionIds.get(optionIndex))) {
                    lines.add("    - " + options.get(optionIndex));
                    optionIndex++;
                }
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));

        // One try covers all three colours. An unparsable one skips the colours after it, but the
        // ones already applied stay.
        try {
            if (headerTextColor != null && !headerTextColor.equalsIgnoreCase("")) {
                header.setTextColor(Color.parseColor(headerTextColor));
            }
            if (foreColour != null && !foreColour.equalsIgnoreCase("")) {
                message.setTextColor(Color.parseColor(foreColour));
            }
            if (bgColor != null && !bgColor.equalsIgnoreCase("")) {
                findViewById(R.id.BgImageLayout).setBackgroundColor(Color.parseColor(bgColor));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Done and the toolbar back both open home and finish this screen, so it is not left under
        // the home screen.
        View.OnClickListener home = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SurveyProgress.this, CustomApp_Home.class));
                finish();
            }
        };
        done.setOnClickListener(home);
        back.setOnClickListener(home);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, CustomApp_Home.class));
        finish();
    }
}
