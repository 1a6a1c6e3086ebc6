/*
 * Lists product returns page by page in a RecyclerView. On create it asks OrderHistoryManager for
 * page 1. After that, the adapter's load-more callback appends a null placeholder row, increments
 * page and requests the next page. The three ReturnProductListListener callbacks hide the loader
 * and remove that placeholder. They then either append the new page or, when the request was for
 * page 1, show a warning in place of the list, using page to tell the first load from later ones.
 */
package in.qualenex.order_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.qualenex.InternetActivity;
import in.qualenex.OnLoadMoreListener;
import in.qualenex.R;
import in.qualenex.network_manager.NetworkManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

public class ReturnProductListActivity extends AppCompatActivity implements ReturnProductListListener
{
    /**
     * The adapter is given this same list, so each change made here must be followed by a notify
     * call before the rows update.
     */
    private ArrayList<ReturnProduct> returnProducts;
    private ReturnProductRecyclerAdapter recyclerAdapter;
    /**
     * One-based number of the page most recently requested.
     */
    private int page = 1;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.warning_textview)
    TextView warningTextView;

    @BindView(R.id.loader_layout)
    View loaderView;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_product_list);
        ButterKnife.bind(this);

        titleTextView.setText(R.string.product_return_list);

        returnProducts = new ArrayList<>();

        //managing the recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerAdapter = new ReturnProductRecyclerAdapter(this, recyclerView, returnProducts);
        recyclerView.setAdapter(recyclerAdapter);

        loaderView.setVisibility(View.VISIBLE);
        OrderHistoryManager.getInstance().registerReturnProductListListener(this);
        OrderHistoryManager.getInstance().sendReturnProductListRequest(page);

        //pagination code starts here
        recyclerAdapter.setOnLoadListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // More pages are requested only after a response exists and that response reported
                // status true. Before the first reply, or after a false status, scrolling loads
                // nothing.
                if (OrderHistoryManager.getInstance().getReturnProductListResponsePojo() != null && OrderHistoryManager.getInstance().getReturnProductListResponsePojo().isStatus())
                {
                    // The null entry goes at the end as a placeholder row for the page being
                    // fetched, and the callbacks remove it. For example, with three returns shown
                    // the list becomes a, b, c, null and page goes from 1 to 2.
                    returnProducts.add(null);

                    // Posting delays the insert notice to a later main-thread pass, because
                    // RecyclerView rejects adapter changes made while it is computing a layout or
                    // a scroll.
                    recyclerView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            recyclerAdapter.notifyItemInserted(returnProducts.size() - 1);
                        }
                    });

                    page++;

                    OrderHistoryManager.getInstance().sendReturnProductListRequest(page);
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each time the screen comes back into view, a missing connection opens InternetActivity
        // on top of it.
        if(!NetworkManager.isConnected(this))
        {
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_imageview:

                onBackPressed();

                break;
        }
    }

    @Override
    public void onSuccessReturnProductList()
    {
        loaderView.setVisibility(View.GONE);
        warningTextView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        if (page > 1)
        {
            // Continuing the example, removing index 3 leaves a size of 3, which is the removed
            // position passed to notifyItemRemoved.
            returnProducts.remove(returnProducts.size() - 1);
            recyclerAdapter.notifyItemRemoved(returnProducts.size());
        }
        ReturnProduct[] returnProductsArray = OrderHistoryManager.getInstance().getReturnProductListResponsePojo().getData();

        returnProducts.addAll(Arrays.asList(returnProductsArray));
        recyclerAdapter.notifyDataSetChanged();
        recyclerAdapter.setLoaded();
    }

    @Override
    public void onFailedReturnProductList()
    {
        loaderView.setVisibility(View.GONE);

        // On the first page there are no rows to keep, so the error text replaces the list; on
        // later pages the rows already loaded stay visible.
        if (page == 1)
        {
            warningTextView.setVisibility(View.VISIBLE);
            warningTextView.setText(OrderHistoryManager.getInstance().getReturnProductListResponsePojo().getErrorMessage());
            recyclerView.setVisibility(View.GONE);
        }
        else
        {
            recyclerView.setVisibility(View.VISIBLE);
        }

        if (page > 1)
        {
            returnProducts.remove(returnProducts.size() - 1);
            recyclerAdapter.notifyItemRemoved(returnProducts.size());
        }
    }

    @Override
    public void onTimeoutReturnProductList(String message)
    {
        loaderView.setVisibility(View.GONE);

        if (page == 1)
        {
            warningTextView.setVisibility(View.VISIBLE);
            warningTextView.setText(message);
            recyclerView.setVisibility(View.GONE);
        }
        else
        {
            returnProducts.remove(returnProducts.size() - 1);
            recyclerAdapter.notifyItemRemoved(returnProducts.size());
            // Page steps back, for example from 2 to 1, so the next load-more increments it to 2
            // again and asks for that same page.
            page--;
            recyclerAdapter.setLoaded();
        }
    }
}
