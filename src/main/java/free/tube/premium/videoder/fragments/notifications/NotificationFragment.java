/*
 * Shows a logged-in user's notification list, built from stream statistics records read through
 * HistoryRecordManager. When the user is logged in, startLoading subscribes to the statistics
 * stream, and the subscriber pulls one list at a time. Each list is filtered to video streams
 * whose latest access date is not in the future, sorted newest first and placed in the adapter.
 * Tapping an entry opens its video and records a view, while the overflow menu can delete the
 * entry's record or ignore its uploader. One databaseSubscription is shared by loading, reset and
 * view teardown, and each of them cancels it.
 */
package free.tube.premium.videoder.fragments.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Stream;

import free.tube.premium.videoder.R;
import free.tube.premium.videoder.database.LocalItem;
import free.tube.premium.videoder.database.stream.StreamStatisticsEntry;
import free.tube.premium.videoder.dialogs.NotificationsMenuDialogFragment;
import free.tube.premium.videoder.fragments.BackPressable;
import free.tube.premium.videoder.local.BaseLocalListFragment;
import free.tube.premium.videoder.local.history.HistoryRecordManager;
import free.tube.premium.videoder.settings.PreferenceHelper;
import free.tube.premium.videoder.util.AppUtils;
import free.tube.premium.videoder.util.NavigationHelper;
import free.tube.premium.videoder.util.OnClickGesture;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

public class NotificationFragment extends BaseLocalListFragment<List<StreamStatisticsEntry>, Void> implements
    BackPressable {
  @BindView(R.id.default_toolbar)
  Toolbar toolbar;

  @BindView(R.id.sign_in_state_view)
  View signInStateView;

  /**
   * Created in onCreate from the host activity and nulled in onDestroy, so it can be used only
   * between those two callbacks.
   */
  private HistoryRecordManager recordManager;

  /**
   * The single live database subscription: a new one cancels the previous one, and it is also
   * cancelled on reset and when the view is destroyed.
   */
  private Subscription databaseSubscription;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    recordManager = new HistoryRecordManager(activity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_notifications, container, false);
    // Binding fills the @BindView fields, so toolbar and signInStateView can be used only after
    // this returns.
    ButterKnife.bind(this, root);
    return root;
  }

  @Override
  protected void initViews(View rootView, Bundle savedInstanceState) {
    super.initViews(rootView, savedInstanceState);

    activity.setSupportActionBar(toolbar);
    toolbar.setTitle(R.string.notifications);
  }

  @Override
  public void onResume() {
    super.onResume();
    toolbar.setTitle(R.string.notifications);
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    itemListAdapter.setSelectedListener(new OnClickGesture<LocalItem>() {
      @Override
      public void selected(LocalItem item) {
        if (item instanceof StreamStatisticsEntry) {
          StreamStatisticsEntry streamStatisticsEntry = (StreamStatisticsEntry) item;
          StreamInfoItem infoItem = streamStatisticsEntry.toStreamInfoItem();
          // The StreamInfoItem supplies the service id, URL and name the detail screen needs; the
          // remaining arguments are passed as null and false.
          NavigationHelper.openVideoDetailFragment(activity, getFM(), infoItem.getServiceId(),
              infoItem.getUrl(),
              infoItem.getName(),
              null,
              false);

          // Records a view of this stream with a count of 1L; onErrorComplete turns any error into
          // completion, so a failed write is silent.
          recordManager.viewedStreamHistory(streamStatisticsEntry.streamId, 1L)
              .observeOn(AndroidSchedulers.mainThread())
              .onErrorComplete()
              .subscribe();
        }
      }

      @Override
      public void more(LocalItem localItem, View view) {
        if (localItem instanceof StreamStatisticsEntry){
          final StreamStatisticsEntry entry = (StreamStatisticsEntry) localItem;
          new NotificationsMenuDialogFragment(entry.uploader,
              new NotificationsMenuDialogFragment.Listener() {
                @Override
                public void hideNotification() {
                  // Both the result and any error are discarded by the empty lambdas.
                  recordManager.deleteStreamHistory(entry.streamId)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(integer -> {
                      }, throwable -> {
                      });
                }

                @Override
                public void turnOffNotificationFromChannel() {
                  // Only the uploader id is stored; the list on screen is not refreshed here.
                  PreferenceHelper.INSTANCE.addIgnoreNotificationChannel(entry.uploaderId);
                }
              })
          .show(getFM(), "NotificationsMenuDialogFragment");
        }
      }
    });
  }

  @Override
  public void startLoading(boolean forceLoad) {
    super.startLoading(forceLoad);
    // A logged-out user sees the sign-in prompt, and no query is made.
    if (AppUtils.isLoggedIn()) {
      signInStateView.setVisibility(View.GONE);
      recordManager.getStreamStatistics()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(getHistoryObserver());
    } else signInStateView.setVisibility(View.VISIBLE);
  }

  private Subscriber<List<StreamStatisticsEntry>> getHistoryObserver() {
    return new Subscriber<List<StreamStatisticsEntry>>() {
      @Override
      public void onSubscribe(Subscription s) {
        showLoading();

        // Each new subscription cancels the one before it, so repeated loads never leave two
        // database streams feeding the adapter.
        if (databaseSubscription != null) databaseSubscription.cancel();
        databaseSubscription = s;
        // Requesting one list at a time means the next emission is delivered only after onNext has
        // handled the current one.
        databaseSubscription.request(1);
      }

      @Override
      public void onNext(List<StreamStatisticsEntry> streams) {
        handleResult(streams);
        // Asking for one more list after each result keeps the subscription receiving later
        // emissions; the null check covers onDestroyView having cleared the field.
        if (databaseSubscription != null) databaseSubscription.request(1);
      }

      @Override
      public void onError(Throwable exception) {
        NotificationFragment.this.onError(exception);
      }

      @Override
      public void onComplete() {
      }
    };
  }

  @Override
  public void handleResult(List<StreamStatisticsEntry> result) {
    super.handleResult(result);

    toolbar.setTitle(R.string.notifications);

    // With no adapter, only the title is updated and the result is dropped.
    if (itemListAdapter == null) return;

    itemListAdapter.clearStreamItemList();

    // A result that processResult empties hides the sign-in prompt and shows the empty state
    // without calling hideLoading.
    List<StreamStatisticsEntry> items = processResult(result);
    if (items.isEmpty()) {
      signInStateView.setVisibility(View.GONE);
      showEmptyState();
      return;
    }
    itemListAdapter.addItems(items);
    hideLoading();
  }

  protected List<StreamStatisticsEntry> processResult(List<StreamStatisticsEntry> results) {
    // Example: entries accessed at 10:00 and 12:00 today and one dated tomorrow become [12:00,
    // 10:00]; the future entry fails the current-time check, which reads the clock anew for each
    // entry.
    return Stream.of(results)
        .filter(entry -> entry.streamType == StreamType.VIDEO_STREAM)
        .filter(entry -> entry.latestAccessDate.toInstant().toEpochMilli() <= Calendar.getInstance().getTimeInMillis())
        .sorted((firstEntry, secondEntry) -> secondEntry.latestAccessDate.compareTo(firstEntry.latestAccessDate))
        .toList();
  }


  @Override
  protected void resetFragment() {
    super.resetFragment();
    // Cancels without clearing the field, so a later onSubscribe still calls cancel on this
    // already-cancelled subscription before replacing it.
    if (databaseSubscription != null) databaseSubscription.cancel();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The selected listener is removed before the subscription is cancelled and cleared, so the
    // adapter no longer holds this fragment's callbacks.
    if (itemListAdapter != null) itemListAdapter.unsetSelectedListener();
    if (databaseSubscription != null) databaseSubscription.cancel();
    databaseSubscription = null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    recordManager = null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      // The toolbar's home button goes back, and the event is still passed to the superclass
      // afterwards.
      case android.R.id.home:
        onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onBackPressed() {
    // Always reports the back press as handled after popping the back stack of the manager
    // returned by getFM.
    getFM().popBackStack();
    return true;
  }

  @OnClick(R.id.button_sign_in)
  void onSignIn() {
    NavigationHelper.openLoginFragment(getFM());
  }
}
