package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import webservice.WebServiceStandIn;

/**
 * The "Surveys" page lists the app's surveys from the survey service and opens the tapped one,
 * whose questions come from the question service; the answers are posted to the survey service
 * and the summary screen follows, listing the questions with their options; Done returns home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SurveysTest extends InfoScreensTestBase {

    @Test
    public void listsTheAppsSurveysAndSendsTheAnswers() throws Exception {
        Intent intent = pageIntent(SurveysList.class, "Surveys", "P-SURVEYS");
        SurveysList screen = Robolectric.buildActivity(SurveysList.class, intent).setup().get();
        ListView list = screen.getListView();
        waitFor("the survey list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());

        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Breakfast feedback", ((TextView) row.findViewById(R.id.surveyName)).getText().toString());
        list.getOnItemClickListener().onItemClick(list, row, 0, 0);
        Intent questions = shadowOf(screen).getNextStartedActivity();
        assertEquals(SurveyQuestions.class.getName(), questions.getComponent().getClassName());
        assertEquals("S1", questions.getStringExtra("Id"));

        SurveyQuestions questionScreen = Robolectric.buildActivity(SurveyQuestions.class, questions).setup().get();
        TableLayout table = questionScreen.findViewById(R.id.surveytable);
        waitFor("the survey's question", () -> table.getChildCount() >= 2);
        assertEquals("1. What should we add to the menu?",
                ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(0)).getText().toString());
        ((EditText) ((TableRow) table.getChildAt(1)).getChildAt(0)).setText("Chicken and waffles");
        questionScreen.findViewById(R.id.submit).performClick();

        Intent summary = shadowOf(questionScreen).getNextStartedActivity();
        assertEquals(SurveyProgress.class.getName(), summary.getComponent().getClassName());
        JsonObject answer = storedDocument("SurveyService/PostXml").getAsJsonArray("Records").get(0)
                .getAsJsonObject().getAsJsonObject("SurveyAnswers");
        assertEquals("Chicken and waffles", answer.get("TestOption").getAsString());
        assertEquals("Q1", answer.get("QuestionId").getAsString());
        assertEquals("S1", answer.get("SurveyId").getAsString());
    }

    @Test
    public void questionsLoadAndSubmitTakesATouchWithAButtonColourButNoButtonTextColour() {
        app.getSharedPreferences("PageStyles", 0).edit().putString("PageStylesButtonColor", "#C00000").commit();
        Intent intent = new Intent(app, SurveyQuestions.class).putExtra("Id", "S1").putExtra("Title", "Breakfast feedback");
        SurveyQuestions questionScreen = Robolectric.buildActivity(SurveyQuestions.class, intent).setup().get();
        TableLayout table = questionScreen.findViewById(R.id.surveytable);
        waitFor("the survey's question", () -> table.getChildCount() >= 2);

        android.view.View submit = questionScreen.findViewById(R.id.submit);
        submit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        submit.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void aSurveyWithAnEmptyDescriptionShowsTheCachedListOnlyOnce() throws Exception {
        app.getSharedPreferences("Surveyslist", 0).edit().putInt("ListLength", 1)
                .putString("KEY_SURVEY_TITLE0", "Breakfast feedback").putString("KEY_SURVEYID0", "S1").commit();
        File file = File.createTempFile("surveys-data", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), Files.readString(new File("src/test/resources/infoscreens/data.json").toPath())
                .replace("\"AppId\": \"2002\",\n          \"Id\": \"S9\"", "\"AppId\": \"1001\",\n          \"Id\": \"S9\"")
                .replace("\"Description\": \"Not ours\",\n          \"SurveyType\"", "\"Description\": \"\",\n          \"SurveyType\""));
        standIn.close();
        standIn = WebServiceStandIn.start(file);

        SurveysList screen = Robolectric.buildActivity(SurveysList.class, pageIntent(SurveysList.class, "Surveys", "P-SURVEYS"))
                .setup().get();
        ListView list = screen.getListView();
        waitFor("the survey list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void summaryListsQuestionsWithTheirOptionsAndGoesHome() {
        Intent intent = new Intent(app, SurveyProgress.class);
        intent.putStringArrayListExtra("questions", new ArrayList<>(Arrays.asList("Was it warm?", "Comments")));
        intent.putStringArrayListExtra("options", new ArrayList<>(Arrays.asList("Yes", "No")));
        intent.putStringArrayListExtra("queids", new ArrayList<>(Arrays.asList("Q1", "Q1")));
        intent.putExtra("total", 2);
        intent.putExtra("Title", "Breakfast feedback");
        SurveyProgress screen = Robolectric.buildActivity(SurveyProgress.class, intent).setup().get();

        assertEquals("Breakfast feedback", ((TextView) screen.findViewById(R.id.Header)).getText().toString());
        ListView lines = screen.findViewById(R.id.surveyProgressList);
        assertEquals(4, lines.getAdapter().getCount());
        assertEquals("1. Was it warm?", lines.getAdapter().getItem(0));
        assertEquals("    - No", lines.getAdapter().getItem(2));
        assertEquals("2. Comments", lines.getAdapter().getItem(3));

        screen.findViewById(R.id.surveyProgressDone).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getComponent().getClassName().endsWith("CustomApp_Home"));
    }
}
