/*
 * Abstract base for screens. onCreate wraps the subclass layout from getLayoutId inside
 * activity_base, installs its toolbar as the action bar with an up arrow that acts as back, and
 * prepares a reusable spinner dialog. The progress and toast helpers post to the UI thread, so
 * background callers may use them. getLayoutId is called during super.onCreate, so it must not
 * rely on anything a subclass sets later in its own onCreate.
 */
package com.valronia.app.shebao.myself.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valronia.app.shebao.R;

public abstract class BaseActivity extends AppCompatActivity {
    protected AlertDialog.Builder alertBuilder;
    /**
     * Static, so it holds the class name of whichever subclass instance was created most recently.
     */
    protected static String simpleName;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        simpleName = this.getClass().getSimpleName();
        alertBuilder = new AlertDialog.Builder(this);
        initProgressDialog();
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog = new ProgressDialog(this, ProgressDialog.STYLE_SPINNER);
        // Not cancelable: back presses do not close it, only hideProgress or onDestroy do.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载中...");
    }

    private void initContentView() {
        ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_base, null, false);
        //加载子View
        view.addView(getLayoutInflater().inflate(this.getLayoutId(), view, false));
        setContentView(view);
        //使用Toolbar
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A showing dialog is dismissed before the window goes so it is not leaked; nulling it
        // makes any show or hide runnable posted later do nothing.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    protected void showProgress(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.setMessage(TextUtils.isEmpty(message) ? "正在加载中..." : message);
                    progressDialog.show();
                }
            }
        });
    }

    protected void showLoading() {
        showProgress("");
    }

    protected void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    // hide keeps the dialog, so the next showProgress reuses it.
                    progressDialog.hide();
                }
            }
        });
    }


    protected void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isclicked = false;
        switch (item.getItemId()) {
            // The up arrow enabled in initContentView lands here; it is treated as back and
            // reported as consumed.
            case android.R.id.home:
                onBackPressed();
                isclicked = true;
                break;
            default:
                isclicked = super.onOptionsItemSelected(item);
                break;
        }
        return isclicked;
    }

    protected abstract int getLayoutId();

}
