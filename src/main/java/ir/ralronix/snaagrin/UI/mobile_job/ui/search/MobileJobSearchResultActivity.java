/*
 * Shows the mobile-job search result layout; nothing else is set up here, with no views bound and
 * no data loaded.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.search;

import android.os.Bundle;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;

public class MobileJobSearchResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_job_search_result);
    }
}
