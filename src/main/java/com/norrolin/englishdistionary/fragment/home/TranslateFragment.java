/*
 * Translates text between a chosen pair of languages and shows each request and its result as a
 * row in a list, with saved translations paged in below. The pair is kept in shared preferences as
 * "from-to" codes, for example "en-ar". initUI reads that pair, and loadData fills listTranslates
 * from the database. Each new request is added at index 0 with no output, which makes its row show
 * a spinner. An asynchronous call then either fills the output and saves the model, or removes the
 * row. The fields listTranslates, results, count and isCanLoadMore are shared by loadData,
 * insertData and the adapter's paging.
 */
package com.norrolin.englishdistionary.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.api.NorroLinApi;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.dialog.ChooseLanguageDialog;
import com.norrolin.englishdistionary.fragment.BaseFragment;
import com.norrolin.englishdistionary.model.LanguageModel;
import com.norrolin.englishdistionary.model.TranslateModel;
import com.norrolin.englishdistionary.model.TranslateResult;
import com.norrolin.englishdistionary.utils.SharedPref;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TranslateFragment extends BaseFragment implements View.OnClickListener, ChooseLanguageDialog.OnChooseLanguage {
	View contentView;

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	@BindView(R.id.edt_input)
	EditText edtInput;

	@BindView(R.id.btn_send)
	ImageView btnSend;

	@BindView(R.id.btn_reset)
	ImageView btnReset;

	@BindView(R.id.tv_from_language)
	TextView tvFromLanguage;

	@BindView(R.id.tv_to_language)
	TextView tvToLanguage;
	LanguageModel fromLanguage;
	LanguageModel toLanguage;
	TranslateAdapter adapter;
	ArrayList<TranslateModel> listTranslates = new ArrayList<>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The view is inflated only once and then kept, so when the fragment's view is recreated,
		// the same view and its bindings are returned and initUI does not run again.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_home_translate, container, false);
			ButterKnife.bind(this, contentView);
			initUI();
		}
		return contentView;
	}

	void initUI() {
		// The stored value must hold two codes joined by "-", and both codes must match entries
		// from Utils.getLanguages, because the name lookups below read both fields.
		String language = SharedPref.getInstance(mActivity).getString("key_language", "en-ar");

		String[] arr = language.split(Pattern.quote("-"));

		for (LanguageModel model : Utils.getLanguages(mActivity)) {
			if (model.getLangCode().equals(arr[0])) {
				fromLanguage = model;
			}

			if (model.getLangCode().equals(arr[1])) {
				toLanguage = model;
			}
		}

		tvFromLanguage.setText(fromLanguage.getLangName());
		tvToLanguage.setText(toLanguage.getLangName());
		// The list is filled before the adapter exists. This works because the adapter reads
		// listTranslates directly once it is attached.
		loadData();
		// The 1 selects vertical orientation and true reverses the layout, so index 0, the newest
		// entry, is drawn at the bottom next to the input box.
		recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, 1, true));
		adapter = new TranslateAdapter();
		recyclerView.setAdapter(adapter);
		btnSend.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		btnReset.setColorFilter(Color.WHITE);
		tvFromLanguage.setOnClickListener(this);
		tvToLanguage.setOnClickListener(this);
		edtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView textView, int imeOptions, KeyEvent paramKeyEvent) {
				// Only the Done action is consumed. The keyboard is hidden even when the input is
				// empty.
				boolean flag = false;
				if (imeOptions == EditorInfo.IME_ACTION_DONE) {
					if (!TextUtils.isEmpty(edtInput.getText().toString())) {
						TranslateModel model = new TranslateModel();
						model.setInput(edtInput.getText().toString());
						model.setLanguage(fromLanguage.getLangCode() + "-" + toLanguage.getLangCode());
						// The call is enqueued before the model is added. Its callback runs later
						// on the main thread, so the model is already in the list when onFailure
						// tries to remove it.
						translate(model);
						listTranslates.add(0, model);
						adapter.notifyDataSetChanged();

						edtInput.setText("");
					}
					InputMethodManager in = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					in.hideSoftInputFromWindow(textView.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					flag = true;
				}

				return flag;


			}
		});
	}

	/**
	 * Parses the pair as initUI does, but neither stores it in preferences nor reloads the list.
	 */
	void setupLanguage(String language) {
		String[] arr = language.split(Pattern.quote("-"));

		for (LanguageModel model : Utils.getLanguages(mActivity)) {
			if (model.getLangCode().equals(arr[0])) {
				fromLanguage = model;
			}

			if (model.getLangCode().equals(arr[1])) {
				toLanguage = model;
			}
		}

		tvFromLanguage.setText(fromLanguage.getLangName());
		tvToLanguage.setText(toLanguage.getLangName());
	}

	/**
	 * Translates text passed in from outside under the given pair. The view must already be
	 * created, because adapter is used here. The pair is shown but not saved to preferences.
	 */
	public void gotoTranslate(String translateData, String language) {
		setupLanguage(language);
		loadData();
		TranslateModel model = new TranslateModel();
		model.setInput(translateData);
		model.setLanguage(fromLanguage.getLangCode() + "-" + toLanguage.getLangCode());
		translate(model);
		listTranslates.add(0, model);
		adapter.notifyDataSetChanged();

	}

	public void clearFocus() {
		edtInput.clearFocus();
		InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edtInput.getWindowToken(), 0);
	}

	/**
	 * Counts how many entries of results, taken from its end, have been copied into
	 * listTranslates. Rows added later by translate do not change it.
	 */
	int count;

	// Loads the newest saved translations first, up to 20 at a time
	void loadData() {
		count =0;
		listTranslates.clear();
		// Entries are read from the end backwards, so the last stored entry appears first. With 25
		// results, indices 24 to 5 are added, and at the 21st step isCanLoadMore is set. With
		// exactly 20 results, the loop ends without setting it.
		results = DataBaseHelper.findAllTranslateByLanguage(fromLanguage.getLangCode() + "-" + toLanguage.getLangCode(), -1);
		if (results != null && results.size() > 0) {
			for (int i = results.size(); i > 0; i--) {
				if (count == 20) {
					isCanLoadMore = true;
					break;
				}
				count++;
				listTranslates.add(results.get(i - 1));
			}
		}
	}

	boolean isCanLoadMore = false;
	ArrayList<TranslateModel> results;

	/**
	 * Appends up to 20 older entries, continuing from count. With 25 results and count at 20,
	 * indices 4 down to 0 are added. The next step finds size equal to count and turns paging off.
	 */
	void insertData() {
		for (int i = 0; i < 20; i++) {
			if (results == null || results.size() == count) {
				isCanLoadMore = false;
				break;
			}
			listTranslates.add(results.get(results.size() - count - 1));
			count++;
		}
	}

	void translate(final TranslateModel model) {
		// A new client is built for every request. The base URL comes from preferences, with a
		// default, so it can be changed without a new build.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(SharedPref.getInstance(mActivity).getString("translate_base_url", "https://translate.yandex.net/api/v1.5/tr.json/"))
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		NorroLinApi api = retrofit.create(NorroLinApi.class);
		// The text is sent in plain format under the current pair, which is the same pair stored
		// in the model when it was created.
		Call<TranslateResult> call = api.translate("YOUR_YANDEX_API_KEY", model.getInput(), fromLanguage.getLangCode() + "-" + toLanguage.getLangCode(), "plain");
		call.enqueue(new Callback<TranslateResult>() {
			@Override
			public void onResponse(Call<TranslateResult> call, Response<TranslateResult> response) {
				// Only the first returned text is used. The model is saved only when a text
				// arrives; a failed or empty reply is handled as a failure.
				if (response.body() != null
						&& response.body().getText() != null
						&& response.body().getText().size() > 0) {
					model.setOutput(response.body().getText().get(0));
					// Once output is set, rebinding the row hides its spinner and shows the
					// result. Only finished translations reach the database.
					adapter.notifyDataSetChanged();
					DataBaseHelper.insertTranslate(model);
				} else {
					// A null throwable is passed, which is fine here because the failure path does
					// not read it.
					onFailure(call, null);
				}
			}

			@Override
			public void onFailure(Call<TranslateResult> call, Throwable t) {
				// The pending row goes and the user is told, so the text can be sent again.
				listTranslates.remove(model);
				adapter.notifyDataSetChanged();
				mActivity.showToastShort("Check network connection!");
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_send:
				if (!TextUtils.isEmpty(edtInput.getText().toString())) {
					TranslateModel model = new TranslateModel();
					model.setInput(edtInput.getText().toString());
					model.setLanguage(fromLanguage.getLangCode() + "-" + toLanguage.getLangCode());
					translate(model);
					// This is the same flow as the Done action. Here, though, the keyboard is
					// hidden only when there was text to send.
					listTranslates.add(0, model);
					adapter.notifyDataSetChanged();

					edtInput.setText("");
					InputMethodManager in = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					in.hideSoftInputFromWindow(edtInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}

				break;
			case R.id.btn_reset:
				// The pair is swapped, so en-ar becomes ar-en. The swapped pair then goes through
				// the normal choose path, which saves it, reloads the rows and relabels the views.
				onChooseLanguage(toLanguage, fromLanguage);
				break;
			case R.id.tv_from_language:
			case R.id.tv_to_language:
				// Both labels open the same dialog, starting from the current pair. The dialog
				// reports the user's choice back through onChooseLanguage.
				edtInput.clearFocus();
				ChooseLanguageDialog dialog = new ChooseLanguageDialog(mActivity, fromLanguage, toLanguage, this);
				dialog.show();
				break;
		}
	}

	@Override
	public void onChooseLanguage(LanguageModel fromLanguage, LanguageModel toLanguage) {
		this.fromLanguage = fromLanguage;
		this.toLanguage = toLanguage;
		// The pair is saved in the same "from-to" format that initUI parses, so it is restored on
		// the next start.
		SharedPref.getInstance(mActivity).putString("key_language", fromLanguage.getLangCode() + "-" + toLanguage.getLangCode());
		listTranslates.clear();
		loadData();
		adapter.notifyDataSetChanged();
		tvFromLanguage.setText(fromLanguage.getLangName());
		tvToLanguage.setText(toLanguage.getLangName());
	}

	/**
	 * Binds listTranslates directly. Icons and speech follow the current pair, which matches every
	 * row because loadData fetches rows only for that pair.
	 */
	class TranslateAdapter extends RecyclerView.Adapter<TranslateAdapter.ViewHolder> {

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_translate, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			final TranslateModel model = listTranslates.get(position);
			// An empty output means the request is still pending, so a spinner replaces the result
			// area.
			if (TextUtils.isEmpty(model.getOutput())) {
				holder.layoutOutput.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.VISIBLE);
			} else {
				holder.layoutOutput.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.GONE);
			}

			// Speech is offered only when the language code is "en". Otherwise the listener is
			// cleared, because recycled holders would keep a listener from an earlier row.
			if (fromLanguage.getLangCode().equals("en")) {
				holder.imgSoundInput.setVisibility(View.VISIBLE);
				holder.layoutInput.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Utils.textToSpeech(mActivity, model.getInput());
					}
				});
			} else {
				holder.imgSoundInput.setVisibility(View.GONE);
				holder.layoutInput.setOnClickListener(null);
			}

			if (toLanguage.getLangCode().equals("en")) {
				holder.layoutOutput.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Utils.textToSpeech(mActivity, model.getOutput());
					}
				});
				holder.imgSoundOutput.setVisibility(View.VISIBLE);
			} else {
				holder.layoutOutput.setOnClickListener(null);
				holder.imgSoundOutput.setVisibility(View.GONE);
			}


			holder.tvInput.setText(model.getInput());
			holder.tvOuput.setText(model.getOutput());
			holder.imgIconInput.setImageResource(fromLanguage.getIconId(mActivity));

			holder.imgIconOutput.setImageResource(toLanguage.getIconId(mActivity));

			// Binding the last row loads the next page. It is added after this layout pass, with
			// a notify, so the list sees the new rows.
			if (isCanLoadMore && position == getItemCount() - 1) {
				recyclerView.post(new Runnable() {
					@Override
					public void run() {
						insertData();
						notifyDataSetChanged();
					}
				});
			}
		}

		@Override
		public int getItemCount() {
			return listTranslates.size();
		}

		/**
		 * The child views are looked up once per holder, so binding a row does not search the
		 * layout again.
		 */
		class ViewHolder extends RecyclerView.ViewHolder {
			ImageView imgIconInput;
			ImageView imgIconOutput;
			ImageView imgSoundInput;
			ImageView imgSoundOutput;
			TextView tvInput;
			TextView tvOuput;
			View layoutOutput;
			View progressBar;
			View layoutInput;

			public ViewHolder(View itemView) {
				super(itemView);
				imgIconInput = (ImageView) itemView.findViewById(R.id.img_icon_input);
				imgIconOutput = (ImageView) itemView.findViewById(R.id.img_icon_output);
				imgSoundInput = (ImageView) itemView.findViewById(R.id.img_sound_input);
				imgSoundOutput = (ImageView) itemView.findViewById(R.id.img_sound_output);
				tvInput = (TextView) itemView.findViewById(R.id.tv_input);
				tvOuput = (TextView) itemView.findViewById(R.id.tv_output);
				layoutOutput = itemView.findViewById(R.id.layout_output);
				progressBar = itemView.findViewById(R.id.progress_bar);
				layoutInput = itemView.findViewById(R.id.layout_input);
			}
		}
	}
}
