/*
 * Shows the videos attached to one file and plays a chosen one in an embedded ExoPlayer card. The
 * file id comes from the "key_file" argument that newInstance sets and is handed to
 * FileVideosPresenter in onCreate. Every onResume asks the presenter for the locally stored
 * videos, a swipe-to-refresh asks it to fetch from the server, and both paths end in showVideos. A
 * tapped list item reaches onVideoClicked through VideoAdapter, and the record button opens
 * VideoActivity for the same file.
 */
package com.brivimex.atelier.ui.videos;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.brivimex.atelier.data.model.Document;
import com.brivimex.atelier.ui.base.BaseFragment;
import com.brivimex.atelier.ui.file.DataReloadedCallback;
import com.brivimex.atelier.utils.CollectionUtils;
import com.brivimex.workshop.R;

import java.util.List;

import javax.inject.Inject;

public class FileVideosFragment extends BaseFragment
    implements DataReloadedCallback, FileVideosView, VideoAdapter.OnVideoClickedListener,
        SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.rootFragmentFileVideos)
  SwipeRefreshLayout rootRefreshLayout;

  @BindView(R.id.cardPlayer)
  View cardPlayer;

  @BindView(R.id.listVideos)
  RecyclerView listVideos;

  @BindView(R.id.cardNoVideos)
  View viewNoVideos;

  @BindView(R.id.player)
  StyledPlayerView viewPlayer;

  private int fileId;

  @Inject
  FileVideosPresenter presenter;

  private SimpleExoPlayer exoPlayer;

  private final VideoAdapter videoAdapter = new VideoAdapter(this);

  public static DataReloadedCallback newInstance(int fileId) {
    FileVideosFragment fragment = new FileVideosFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("key_file", fileId);
    fragment.setArguments(bundle);

    return fragment;
  }

  private Unbinder unbinder;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before bind so the presenter receives the real file id rather than the default 0;
    // injection likewise precedes attachView because presenter is null until then.
    loadArguments();
    getFragmentComponent().inject(this);
    presenter.attachView(this);
    presenter.bind(fileId);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragement_file_videos, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    listVideos.setHasFixedSize(true);
    listVideos.setLayoutManager(new LinearLayoutManager(getContext()));
    listVideos.setAdapter(videoAdapter);
    rootRefreshLayout.setOnRefreshListener(this);
    rootRefreshLayout.setColorSchemeResources(R.color.colorAccent);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The player belongs to this view, so it is released here and nulled so that initPlayer builds
    // a fresh one if the view is recreated.
    if (exoPlayer != null) {
      exoPlayer.release();
      exoPlayer = null;
    }
    // Unbinding nulls every bound view field, which is why showVideos checks rootRefreshLayout
    // before touching the layout.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.loadVideos();
  }

  private void loadArguments() {
    final Bundle args = getArguments();

    // Without arguments fileId keeps its current value, 0 on a new fragment, and getInt falls back
    // to that value when the key is missing.
    if (args != null && !args.isEmpty()) {
      fileId = args.getInt("key_file", fileId);
    }
  }

  @Override
  public void showVideos(List<Document> videos) {
    // A result that arrives after the view is gone is dropped; onResume reloads the list.
    if (rootRefreshLayout == null) {
      return;
    }

    // This is the only place the swipe spinner is stopped, since showRefreshing and hideRefreshing
    // do nothing.
    rootRefreshLayout.setRefreshing(false);

    // An empty list swaps in the placeholder card, and the adapter keeps whatever it last held.
    if (CollectionUtils.isEmpty(videos)) {
      showNoVideos();
      return;
    }

    videoAdapter.setVideos(videos);
    showVideos();
  }

  private void showNoVideos() {
    listVideos.setVisibility(View.GONE);
    viewNoVideos.setVisibility(View.VISIBLE);
  }

  private void showVideos() {
    viewNoVideos.setVisibility(View.GONE);
    listVideos.setVisibility(View.VISIBLE);
  }

  private void showPlayer() {
    cardPlayer.setVisibility(View.VISIBLE);
  }

  private void hidePlayer() {
    cardPlayer.setVisibility(View.GONE);
  }

  private void initPlayer() {
    // Builds one player per view lifetime; repeat taps reuse it and only replace the media item.
    if (exoPlayer != null) {
      return;
    }

    exoPlayer = new SimpleExoPlayer.Builder(getContext()).build();
    viewPlayer.setPlayer(exoPlayer);

    // If the layout has no view with that controller id, the lookup yields null and the setter
    // throws; the failure is only logged, and playback continues with the default controls.
    try {
      StyledPlayerControlView exo_controller =
          viewPlayer.findViewById(R.id.exo_controller);
      exo_controller.setShowRewindButton(false);
      exo_controller.setShowFastForwardButton(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void playVideo(Document video) {
    // A null video, or one without a playback URI, is ignored silently and leaves the player card
    // as it was.
    if (video == null) {
      return;
    }

    Uri videoUri = video.getPlaybackUri();

    if (videoUri == null) {
      return;
    }

    initPlayer();

    MediaItem mediaItem = MediaItem.fromUri(videoUri);
    showPlayer();

    exoPlayer.setMediaItem(mediaItem);
    exoPlayer.prepare();
    exoPlayer.play();
  }

  private void stopVideo() {
    // The card is hidden even when no player exists yet; stop keeps the player instance for reuse
    // instead of releasing it.
    hidePlayer();

    if (exoPlayer == null) {
      return;
    }

    exoPlayer.stop();
  }

  @OnClick(R.id.fabCloseVideo)
  public void onClosePlayer(View v) {
    stopVideo();
  }

  @Override
  public void onVideoClicked(Document video) {
    playVideo(video);
  }

  @OnClick(R.id.fabRecordVideo)
  public void onRecordVideo(View v) {
    startActivityCheck(VideoActivity.getStartIntent(getContext(), fileId));
  }

  @Override
  public void onRefresh() {
    presenter.fetchVideos();
  }

  @Override
  public void hideRefreshing() {
  }

  @Override
  public void showRefreshing() {
  }

  @Override
  public void onDataReloaded() {
  }
}
