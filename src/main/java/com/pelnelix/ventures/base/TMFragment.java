package com.pelnelix.ventures.base;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * Base of every fragment in the app: a Fragment with a plain loading dialog.
 */
public class TMFragment extends Fragment {

    private ProgressDialog loadingDialog;

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(requireContext());
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
