/*
 * Runs the comment, follow, and praise-and-collection message fragments against a local ApiServer
 * whose JSON data file each test can rewrite. Each test shows a fragment, waits until the list and
 * its SmartRefreshLayout settle, then checks paging, the loading dialog, the empty view, a row's
 * content and where a tap on it goes. Rewriting or deleting the file during a test works because
 * the server reads it on every request.
 */
package com.pelnelix.ventures.usercenter.view.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import apphost.AppHost;

import com.pelnelix.ventures.TestSupport;
import com.pelnelix.ventures.usercenter.R;
import com.pelnelix.ventures.usercenter.view.PersonalHomePageActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/** The three message lists through the real view model and the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    /**
     * Seconds, taken once; a message stamped NOW - 120 reads as 2分钟前 in the row test.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;

    private Path data;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        data = Files.createTempFile("messages", ".json");
        // The row counts the tests expect fit pairs of type and count here: 12 comments (pages of
        // 10, then 2), 3 follows and no praise messages.
        TestSupport.writeMessages(data, NOW - 120, 3, 12, 4, 3);
        server = TestSupport.startServer(data);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Files.deleteIfExists(data);
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.rv_message);
    }

    /**
     * Waits for exactly rows items and an idle refresh layout, so no check runs while a load is
     * still in flight.
     */
    private static void awaitRows(Fragment fragment, int rows) throws InterruptedException {
        SmartRefreshLayout refresh = fragment.requireView().findViewById(R.id.refresh_layout);
        TestSupport.await(() -> list(fragment).getAdapter().getItemCount() == rows && refresh.getState() == RefreshState.None);
    }

    @Test
    public void commentsPageLoadMoreEndAndRefresh() throws Exception {
        CommentMessageFragment fragment = TestSupport.show(new CommentMessageFragment());
        awaitRows(fragment, 10);
        // One loading dialog was shown for the first load and must be gone once it ends.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        SmartRefreshLayout refresh = fragment.requireView().findViewById(R.id.refresh_layout);
        // The second page brings only 2 of the 12 comments, fewer than a full page, so a further
        // load-more must be refused.
        assertTrue(refresh.autoLoadMore());
        awaitRows(fragment, 12);
        assertFalse("a short page ends loading", refresh.autoLoadMore());

        // A refresh goes back to the first 10 rows and must allow load-more again.
        assertTrue(refresh.autoRefresh());
        awaitRows(fragment, 10);
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void followsShowThenHideTheLoadingDialogAndAFailedRequestStopsTheSpinner() throws Exception {
        FocusMessageFragment fragment = TestSupport.show(new FocusMessageFragment());
        awaitRows(fragment, 3);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the data file gone the server cannot answer, and the refresh spinner must still
        // return to idle.
        Files.delete(data);
        SmartRefreshLayout refresh = fragment.requireView().findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoRefresh());
        TestSupport.await(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void emptyAnswerShowsTheEmptyView() throws Exception {
        PraiseCollectionMessageFragment fragment = TestSupport.show(new PraiseCollectionMessageFragment());
        View emptyView = fragment.requireView().findViewById(R.id.ll_empty_view);
        TestSupport.await(() -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(fragment).getVisibility());
    }

    @Test
    public void praiseRefreshKeepsTheListShown() throws Exception {
        // Two praise messages for the first load; the file is cut to one before the refresh.
        TestSupport.writeMessages(data, NOW - 120, 5, 2);
        PraiseCollectionMessageFragment fragment = TestSupport.show(new PraiseCollectionMessageFragment());
        awaitRows(fragment, 2);
        TestSupport.writeMessages(data, NOW - 120, 5, 1);
        SmartRefreshLayout refresh = fragment.requireView().findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoRefresh());
        View emptyView = fragment.requireView().findViewById(R.id.ll_empty_view);
        long end = System.currentTimeMillis() + 10_000;
        // Steps the main looper one task at a time, so every in-between state is checked: the list
        // stays shown and the empty view hidden until the single row arrives or 10 seconds pass.
        while (list(fragment).getAdapter().getItemCount() != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertNotEquals(View.VISIBLE, emptyView.getVisibility());
            assertEquals(View.VISIBLE, list(fragment).getVisibility());
            Thread.sleep(2);
        }
        assertEquals(1, list(fragment).getAdapter().getItemCount());
    }

    @Test
    public void rowShowsTheMessageAndOpensTheSendersHomepage() throws Exception {
        TestSupport.writeMessages(data, NOW - 120, 5, 1);
        PraiseCollectionMessageFragment fragment = TestSupport.show(new PraiseCollectionMessageFragment());
        awaitRows(fragment, 1);
        View row = list(fragment).getChildAt(0);
        assertEquals(Arrays.asList("user1", "2分钟前", "title1"), AppHost.texts(row));
        ImageView avatar = row.findViewById(R.id.iv_avatar);
        assertEquals(R.drawable.icon_head_default, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // A tap opens PersonalHomePageActivity with the sender's id, 101 in this data, as
        // memberId.
        row.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalHomePageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("memberId", -1));
    }
}
