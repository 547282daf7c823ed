/*
 * Shows one WordModel's HTML and routes tapped entry: links to the dialog. Both setters and
 * setTextZoom are meant to be called before the view exists. onCreateView applies the stored zoom
 * and loads the content only if a model was set; with no model the page stays blank. After
 * creation, only the zoom can still change the page.
 */
package com.norrolin.englishdistionary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.dialog.WordDetailDialog;
import com.norrolin.englishdistionary.model.WordModel;

import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 * One page of the word detail: the word's content in a WebView whose base URL is the assets
 * folder, so the content's style.css loads. A tapped entry: link goes to the dialog's onClickWord.
 */
public class WebViewFragment extends BaseFragment {
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Read only in onCreateView, so setting it after the view exists does not reload the page.
     */
    WordModel wordModel;
    WordDetailDialog wordDetailDialog;
    /**
     * A percentage for WebSettings.setTextZoom: 100 is normal size, and 150 draws text one and a
     * half times as large.
     */
    int textZoom = 100;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        ButterKnife.bind(this, view);
        // Applies any zoom that setTextZoom stored before the view existed.
        webView.getSettings().setTextZoom(textZoom);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onClickLink(url);
                // Returning true stops the WebView from navigating for every link, so only entry:
                // links have an effect.
                return true;
            }
        });
        if (wordModel != null) {
            webView.loadDataWithBaseURL("file:///android_asset/", wordModel.getContent(), "text/html", "UTF-8", null);
        }
        return view;
    }

    void onClickLink(String url) {
        // Without a dialog, or for any link other than entry:, the tap is ignored.
        if (wordDetailDialog == null || !url.startsWith("entry:")) return;
        try {
            // For example, "entry:ice+cream" or "entry:ice%20cream" becomes "ice cream".
            // Pattern.quote keeps the prefix literal, and replaceFirst removes only the leading
            // "entry:".
            String word = URLDecoder.decode(url.replaceFirst(Pattern.quote("entry:"), ""), "UTF-8").trim();
            wordDetailDialog.onClickWord(wordModel, word);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWordModel(WordModel wordModel) {
        this.wordModel = wordModel;
    }

    public void setWordDetailDialog(WordDetailDialog wordDetailDialog) {
        this.wordDetailDialog = wordDetailDialog;
    }

    /** Applies at once to a page already made, else when it is made. */
    public void setTextZoom(int textZoom) {
        this.textZoom = textZoom;
        if (webView != null) {
            webView.getSettings().setTextZoom(textZoom);
        }
    }
}
