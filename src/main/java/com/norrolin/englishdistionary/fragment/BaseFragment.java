package com.norrolin.englishdistionary.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.norrolin.englishdistionary.activity.BaseActivity;

/** The app's fragments: mActivity is the activity they are attached to. */
public class BaseFragment extends Fragment {
    protected BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other activity throws ClassCastException here.
        mActivity = (BaseActivity) context;
    }
}
