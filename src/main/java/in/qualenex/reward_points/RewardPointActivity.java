/*
 * Shows the user's reward-point total and a paged list of rewards. On each resume it checks
 * connectivity, registers with RewardPointManager and asks for page 1. When the adapter asks for
 * more, it appends a null placeholder row and requests the next page. The manager's callbacks then
 * fill the header, replace or extend rewardsArrayList, and remove the placeholder. A failed page 1
 * closes the screen, while a failed later page rolls pageNo back. pageNo is the shared state that
 * tells each callback whether a reply starts the list or continues it.
 */
package in.qualenex.reward_points;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.ApplicationManager;
import in.qualenex.InternetActivity;
import in.qualenex.OnLoadMoreListener;
import in.qualenex.R;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

public class RewardPointActivity extends AppCompatActivity implements RewardPointListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.reward_point_textview)
    TextView rewardPointTextView;

    @BindView(R.id.heading_textview)
    TextView headingTextView;


    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.loader_layout)
    View loaderView;


    private RewardPointRecyclerAdapter rewardPointRecyclerAdapter;

    /**
     * List shared with the adapter; a null entry at the end marks a page still loading.
     */
    private ArrayList<Rewards> rewardsArrayList;

    /**
     * Created on the main thread, so runnables posted to it from the worker thread update the
     * progress bar there.
     */
    private Handler mHandler = new Handler();
    /**
     * Progress for animateProgressBar, from 0 to 100. It is never reset, so after the first full run
     * later calls do nothing.
     */
    private int mProgressStatus = 0;

    /**
     * Page most recently requested. It starts at 1, is raised before a next-page request, and is
     * lowered again if that request fails.
     */
    private int pageNo = 1;
    private static final int pageLimit = 10;

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so its inflation hooks apply to this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_point);

        //Binding Views
        ButterKnife.bind(this);

        rewardsArrayList = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        rewardPointRecyclerAdapter = new RewardPointRecyclerAdapter(this, rewardsArrayList, recyclerView);
        recyclerView.setAdapter(rewardPointRecyclerAdapter);
        rewardPointRecyclerAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only when a previous reply exists and its status was true; otherwise
                // the request for more does nothing.
                if (RewardPointManager.getInstance().getRewardPointResponsePojo() != null) {
                    if (RewardPointManager.getInstance().getRewardPointResponsePojo().isStatus()) {
                        // Null placeholder row at the end, shown while the next page loads and
                        // removed by the callbacks.
                        rewardsArrayList.add(null);
                        // Posted so the insert notification runs on a later main-thread pass
                        // rather than inside the call that asked for more.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                rewardPointRecyclerAdapter.notifyItemInserted(rewardsArrayList.size() - 1);
                            }
                        });
                        // Example: after page 1, reaching the end sets pageNo to 2 and requests
                        // limit 10, page 2.
                        pageNo = pageNo + 1;
                        RewardPointManager.getInstance().sendRewardPointRequest(pageLimit, pageNo);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a connection it opens InternetActivity and sends no request.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        } else {
            loaderView.setVisibility(View.VISIBLE);
            // Registers and requests the first page on every resume; its reply starts the list over.
            pageNo = 1;
            RewardPointManager.getInstance().registerRewardPointListener(this);
            RewardPointManager.getInstance().sendRewardPointRequest(pageLimit, pageNo);
        }
    }

    @OnClick({R.id.back_imageview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
        }
    }

    public void animateProgressBar() {
        // Counts on a background thread with a 20 ms sleep per step, so a full run of 100 steps
        // takes about two seconds; each step is posted to the main thread because views may only
        // be changed there.
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (mProgressStatus < 100) {
                    mProgressStatus++;
                    // Update the progress bar
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(mProgressStatus);
                        }
                    });
                    try {
                        // Sleep for 20 milliseconds.
                        // Just to display the progress slowly
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start(); // Start the operation

    }


    @Override
    public void onSuccessRewardPoint() {
        // Hides the full-screen loader shown in onResume.
        loaderView.setVisibility(View.GONE);
        animateProgressBar();
        //Changing Typefaces
        Typeface boldTypeface = ApplicationManager.getInstance().getBoldTypeface();

        //Setting Data
        rewardPointTextView.setTypeface(boldTypeface, Typeface.BOLD);
        // The total and its label are set again from every reply, whether it is page 1 or a later
        // page.
        rewardPointTextView.setText(RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getTotal());

        titleTextView.setText(getString(R.string.reward_points));

        headingTextView.setTypeface(boldTypeface, Typeface.BOLD);
        headingTextView.setText(RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getText_total());

        // Later pages drop the trailing placeholder, while page 1 clears the list so a resume does
        // not repeat rows. Example: 10 rewards plus the placeholder give size 11, so index 10 is
        // removed and removal is notified at 10.
        if (pageNo > 1) {
            rewardsArrayList.remove(rewardsArrayList.size() - 1);
            rewardPointRecyclerAdapter.notifyItemRemoved(rewardsArrayList.size());
        } else {
            rewardsArrayList.clear();
            rewardPointRecyclerAdapter.notifyDataSetChanged();
        }

        if (RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getRewards() != null)
        {
            // Arrays.asList wraps the reply array so its entries are appended in order after the
            // existing rows.
            rewardsArrayList.addAll(Arrays.asList(RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getRewards()));
            rewardPointRecyclerAdapter.notifyDataSetChanged();
        }
        // Called after every page reply, success or failure, to end the load the adapter started.
        rewardPointRecyclerAdapter.setLoaded();
    }

    @Override
    public void onFailedRewardPoint() {
        loaderView.setVisibility(View.GONE);
        // A failed first page shows the reply's error message and closes the screen, since there
        // is nothing to list.
        if (pageNo == 1) {
            Toast.makeText(this, RewardPointManager.getInstance().getRewardPointResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A failed later page removes its placeholder and steps pageNo back, so the next load
            // retries the same page. Example: page 3 fails, pageNo goes back to 2, and the next
            // load asks for 3 again.
            rewardsArrayList.remove(rewardsArrayList.size() - 1);
            rewardPointRecyclerAdapter.notifyItemRemoved(rewardsArrayList.size());
            pageNo = pageNo - 1;
            rewardPointRecyclerAdapter.setLoaded();
        }
    }

    @Override
    public void onTimeoutRewardPoint(String error) {
        loaderView.setVisibility(View.GONE);
        if (pageNo == 1) {
            // Same as onFailedRewardPoint, but shows the network error text instead of the reply's
            // message.
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            rewardsArrayList.remove(rewardsArrayList.size() - 1);
            rewardPointRecyclerAdapter.notifyItemRemoved(rewardsArrayList.size());
            pageNo = pageNo - 1;
            rewardPointRecyclerAdapter.setLoaded();
        }
    }
}
