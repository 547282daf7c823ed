/*
 * Plays one VOA lesson's audio from the model's audio link and shows its title, cover image and
 * HTML text. The screen also has a position seek bar, optional auto-scrolling of the text, three
 * font sizes and a button that saves the lesson to the local database. The constructor records the
 * lesson through Utils.updateListVoa, registers the dismiss cleanup, binds the layout and calls
 * initUI, which fills the views and starts asynchronous loading through playMp3. When loading
 * completes, onPrepared takes audio focus, starts playback and starts a CountDownTimer whose 100
 * ms ticks update the position text and seek bar and scroll the text. The flags isPrepared and
 * dismissed coordinate the play button and a preparation that completes only after the dialog has
 * closed.
 */
package com.norrolin.englishdistionary.dialog.voa;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.BaseActivity;
import com.norrolin.englishdistionary.constants.Constants;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.model.VoaCategoryModel;
import com.norrolin.englishdistionary.model.VoaDataModel;
import com.norrolin.englishdistionary.utils.Utils;

import java.io.IOException;

public class VoaDetailDialog extends Dialog implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, View.OnClickListener {
    BaseActivity mActivity;
    private MediaPlayer mediaPlayer;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.seek_bar_speed)
    SeekBar seekBarSpeed;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_download)
    ImageView btnDownload;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    VoaDataModel model;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    /**
     * Description text size in sp: 14, 16 or 18 for the small, medium and large options; the
     * default 14 matches tvSmall being selected in initUI.
     */
    int fontSize = 14;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_small)
    TextView tvSmall;
    @BindView(R.id.tv_medium)
    TextView tvMedium;
    @BindView(R.id.tv_large)
    TextView tvLarge;
    @BindView(R.id.layout_setting)
    View layoutSetting;
    @BindView(R.id.btn_setting)
    ImageView btnSetting;

    CountDownTimer countDownTimer;
    /**
     * Pixels the text scrolls on each timer tick, kept in 0 to 10 by the speed bar; at the default
     * 2 and ten ticks per second the text moves 20 px each second.
     */
    int scrollSpeed = 2;
    boolean autoScroll = true;
    @BindView(R.id.sw_compat)
    SwitchCompat switchCompat;
    String category;

    /**
     * Set only in onPrepared; until then the play button ignores taps, because start and pause are
     * not valid on a player that has not finished preparing.
     */
    boolean isPrepared = false;
    /**
     * Set by the dismiss listener so that an onPrepared arriving after the dialog closed starts
     * neither playback nor the timer.
     */
    boolean dismissed = false;

    /**
     * The same instance is passed to requestAudioFocus and abandonAudioFocus, which is how the
     * focus request is matched and given back.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {

        }
    };

    public VoaDetailDialog(Context context, VoaDataModel model, String category) {
        super(context, R.style.AppTheme);
        mActivity = (BaseActivity) context;
        getWindow().setWindowAnimations(R.style.DialogAnimation);
        Utils.updateListVoa(model, mActivity);
        this.model = model;
        this.category = category;
        // The listener is set before the layout loads so that any later dismissal stops and
        // releases the player, gives back audio focus and stops the timer.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The flag is raised before the player is stopped, so a later onPrepared call
                // skips starting playback.
                dismissed = true;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                ((AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusChangeListener);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
        setContentView(R.layout.dialog_voa_detail);
        ButterKnife.bind(this);
        initUI();
    }

    void initUI() {

        tvTitle.setText(model.getTitle());
        // TextUtils.isEmpty is true for both null and "", and in either case the header and
        // category labels are looked up from the lesson's topic id instead.
        if (TextUtils.isEmpty(category)) {
            VoaCategoryModel categoryModel = Utils.getVoaCateFromId(mActivity, model.getTopicId());
            tvHeader.setText(categoryModel.getTitle());
            tvCategory.setText(categoryModel.getTitle());
            btnDownload.setVisibility(View.GONE);
        } else {
            tvHeader.setText(category);
            tvCategory.setText(category);
        }

        // This check runs after the category branch, so whether the lesson already exists in the
        // database decides the download button's final visibility.
        if (DataBaseHelper.checkVoaExist(model)) {
            btnDownload.setVisibility(View.GONE);
        } else {
            btnDownload.setVisibility(View.VISIBLE);
        }


        btnPlay.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        tvDescription.setText(Html.fromHtml(model.getTextContent()));
        // One player is created per dialog; playMp3 resets and reuses it rather than creating
        // another.
        mediaPlayer = new MediaPlayer();
        seekBar.setClickable(false);
        ImageLoader.getInstance().displayImage(model.getImageurl(), imgCover, Constants.optionsVOAEntry);
        // Caps the speed bar at 10, which bounds scrollSpeed through the listener below.
        seekBarSpeed.setMax(10);
        seekBarSpeed.setProgress(scrollSpeed);
        seekBarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                scrollSpeed = seekBar.getProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                autoScroll = switchCompat.isChecked();
            }
        });

        // Only starts asynchronous loading; the rest of initUI continues at once, and playback
        // begins later in onPrepared.
        playMp3(model.getAudio());
        tvSmall.setSelected(true);
        btnBack.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        tvSmall.setOnClickListener(this);
        tvMedium.setOnClickListener(this);
        tvLarge.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
    }


    public void playMp3(String link) {
        // reset returns the player to its idle state, where setDataSource is allowed even if the
        // player was used before.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(link);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            // prepareAsync returns immediately and onPrepared follows once the audio is ready; if
            // any exception above is caught, only its trace is printed, onPrepared never runs,
            // isPrepared stays false and the play button stays inert.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Log.e("Debug", "" + percent);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Stopping the timer when the audio ends keeps its ticks from scrolling the text further.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // isPrepared is raised even after dismissal, while playback and the timer start only if
        // the dialog is still open.
        isPrepared = true;
        if (!dismissed) {
            AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            mediaPlayer.start();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Whole seconds of the track: for example 185400 ms gives 185 s, which shows as
            // "03:05" and becomes the seek bar maximum.
            int duration = mediaPlayer.getDuration() / 1000;
            tvDuration.setText(String.format("%02d", duration / 60) + ":" + String.format("%02d", duration % 60));
            seekBar.setMax(duration);
            // The timer runs for the track length in ms and ticks every 100 ms; each tick reads
            // the player's real position rather than using millisUntilFinished.
            countDownTimer = new CountDownTimer(mediaPlayer.getDuration(), 100) {

                public void onTick(long millisUntilFinished) {
                    // This local shadows the outer duration and holds the current position in
                    // whole seconds, used for both the seek bar and the mm:ss text.
                    int duration = mediaPlayer.getCurrentPosition() / 1000;
                    seekBar.setProgress(duration);
                    if (autoScroll) {
                        scrollView.smoothScrollBy(0, scrollSpeed);
                    }
                    tvPosition.setText(String.format("%02d", duration / 60) + ":" + String.format("%02d", duration % 60));
                }

                public void onFinish() {

                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.btn_play:
                if (isPrepared) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        btnPlay.setImageResource(R.drawable.btn_play);
                        // Pausing cancels the timer so the position text and scrolling freeze with
                        // the audio.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    } else {
                        mediaPlayer.start();
                        btnPlay.setImageResource(R.drawable.btn_flip_pause);
                        if (countDownTimer != null) {
                            // Restarting a CountDownTimer runs it again from its full length, but
                            // because ticks read the player's actual position the displayed time
                            // still matches the audio.
                            countDownTimer.start();
                        }

                    }
                }
                break;

            case R.id.btn_download:
                // The lesson is saved only when the user confirms in the alert; the button is then
                // hidden so the lesson cannot be saved a second time from this dialog.
                mActivity.showAlertDialog(mActivity.getString(R.string.xacnhan), String.format(mActivity.getString(R.string.download_voa), model.getTitle()), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DataBaseHelper.insertVoa(model);
                        btnDownload.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.tv_small:
                // Each size option does nothing if already selected; otherwise it becomes the only
                // selected option and its size is applied to the description.
                if (!tvSmall.isSelected()) {
                    tvSmall.setSelected(true);
                    tvMedium.setSelected(false);
                    tvLarge.setSelected(false);
                    fontSize = 14;
                    tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                }
                break;
            case R.id.tv_medium:
                if (!tvMedium.isSelected()) {
                    tvSmall.setSelected(false);
                    tvMedium.setSelected(true);
                    tvLarge.setSelected(false);
                    fontSize = 16;
                    tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                }
                break;
            case R.id.tv_large:
                if (!tvLarge.isSelected()) {
                    tvSmall.setSelected(false);
                    tvMedium.setSelected(false);
                    tvLarge.setSelected(true);
                    fontSize = 18;
                    tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                }
                break;
            case R.id.btn_setting:
                // Toggles the settings panel, which holds the speed bar and auto-scroll switch,
                // between visible and gone.
                if (layoutSetting.getVisibility() == View.GONE) {
                    layoutSetting.setVisibility(View.VISIBLE);
                } else {
                    layoutSetting.setVisibility(View.GONE);
                }
                break;
        }
    }


}
