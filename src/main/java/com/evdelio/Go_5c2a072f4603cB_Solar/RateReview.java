/*
 * Fetches the reviews of the product whose id arrives as the Pid extra and lists each review's
 * name, rating with a star, text and date. onCreate stores the product id and request URL in
 * fields, then starts GetReviews. GetReviews posts the request in the background, and on the UI
 * thread converts the reply into list and attaches a fresh adapter. A reply that fails to convert
 * leaves the list empty and shows the no-review message.
 */
package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdelio.Go_5c2a072f4603cB_Solar.Get_set.RateReviewModel;
import com.evdelio.Go_5c2a072f4603cB_Solar.Impl.GlobalClass;
import com.evdelio.Go_5c2a072f4603cB_Solar.Utils.Common;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reviews of one product: who rated it, how, what they wrote and when.
 */
public class RateReview extends AppCompatActivity {
    /**
     * Both are set in onCreate before the task starts, and the background step reads them.
     */
    String product, NameSpaceUrl;
    /**
     * Replaced as a whole when the reply arrives; the adapter's getView reads this field directly.
     */
    ArrayList<RateReviewModel> list = new ArrayList<>();
    ListView lst_review;
    TextView tx_no_review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_review);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.arrowbackwhite);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If Pid is absent this is null, and org.json's put with a null value drops the product_id
        // key from the request body.
        product = getIntent().getStringExtra("Pid");
        NameSpaceUrl = ((GlobalClass) getApplicationContext()).GetImgPath();
        lst_review = (ListView) findViewById(R.id.lst_review);
        tx_no_review = (TextView) findViewById(R.id.tx_no_review);
        // A new fetch starts on every onCreate, including when the activity is recreated.
        new GetReviews().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class GetReviews extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            JSONObject json = new JSONObject();
            try {
                json.put("type", "product_rate_reviews");
                json.put("product_id", product);
                // The body is
                // {"type":"product_rate_reviews","product_id":...,"options":{"action":"get_review_list"}}.
                json.put("options", new JSONObject().put("action", "get_review_list"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return GlobalClass.Callurl_med(NameSpaceUrl, json.toString());
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                list = Common.ConvertReviewJsonToArray(result);
            } catch (JSONException e) {
                // A failed conversion leaves an empty list, which shows the no-review message
                // below.
                list = new ArrayList<>();
            }
            tx_no_review.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            // The adapter is built after list is reassigned, so the superclass and getView see the
            // same list.
            lst_review.setAdapter(new ReviewAdapter());
        }
    }

    private class ReviewAdapter extends ArrayAdapter<RateReviewModel> {
        ReviewAdapter() {
            // The resource id is 0 because getView inflates its own row layout and never uses the
            // default one.
            super(RateReview.this, 0, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows scrolled out of view are handed back as convertView; a new one is inflated only
            // when none is given.
            if (convertView == null) {
                convertView = LayoutInflater.from(RateReview.this).inflate(R.layout.single_review, parent, false);
            }
            RateReviewModel row = list.get(position);
            ((TextView) convertView.findViewById(R.id.tx_name)).setText(row.getName());
            ((TextView) convertView.findViewById(R.id.tx_rate)).setText(row.getRate() + " ★");
            ((TextView) convertView.findViewById(R.id.tx_review)).setText(row.getReview());
            ((TextView) convertView.findViewById(R.id.tx_date)).setText(row.getDate_time());
            return convertView;
        }
    }
}
