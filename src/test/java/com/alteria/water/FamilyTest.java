/*
 * Drives the family group and message screens against the StubServer backend, seeding families,
 * SMS codes and notices straight into the Backend object before each screen starts. The @Before
 * method logs in the owner and registers a second user, and the helpers build a family owned by
 * that owner, open the group screen and wait for rows or titles to load. Each test then clicks
 * through the UI and checks two things: the toasts and views the app shows, and the backend state
 * left behind. loginAs swaps the stored token, so any screen started afterwards acts as the other
 * user.
 */
package com.alteria.water;

import static com.alteria.water.MineTest.click;
import static com.alteria.water.MineTest.confirm;
import static com.alteria.water.MineTest.follow;
import static com.alteria.water.MineTest.text;
import static com.alteria.water.StubServer.lastToast;
import static com.alteria.water.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alteria.water.activity.FamilyGroupActivity;
import com.alteria.water.activity.MainNew2Activity;
import com.alteria.water.activity.MineSmsActivity;
import com.alteria.water.activity.MineSmsDetailedActivity;
import com.alteria.water.dialog.CreateFamilyDialogActivity;
import com.alteria.water.dialog.FamilyInvitationFamilyDialogActivity;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.Backend;
import server.FamilyApi;

/** Family groups and messages. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    @Rule
    public StubServer stub = new StubServer();

    private Backend b;
    private Backend.User owner;
    private Backend.User other;

    /**
     * Runs after the rule has set up the server, so the backend and the logged-in owner exist;
     * other is put into users under its mobile, which is the key the invite and login paths look
     * users up by.
     */
    @Before
    public void users() {
        b = stub.server.backend;
        owner = stub.login();
        other = new Backend.User();
        other.id = 1002;
        other.mobile = "13800000002";
        other.score = "30.00";
        b.users.put(other.mobile, other);
    }

    void loginAs(Backend.User u) {
        // Stores a fresh backend token for u under the app's login key, so only screens started
        // after this call act as u.
        SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, b.newToken(u));
    }

    /**
     * The owner is always the login user, but it is a member only when passed in, so family(owner,
     * other) gives a member count of 2 and family(owner) gives 1.
     */
    FamilyApi.Family family(Backend.User... members) {
        FamilyApi.Family f = new FamilyApi.Family();
        f.name = "张家";
        f.owner = owner;
        for (Backend.User m : members) f.members.add(m);
        b.family.families.add(f);
        return f;
    }

    FamilyGroupActivity group(String title) {
        FamilyGroupActivity a = Robolectric.buildActivity(FamilyGroupActivity.class).setup().get();
        // The title appears only once the group answer is loaded, so returning the activity before
        // that would let the test read empty fields.
        waitFor(() -> title.equals(text(a, R.id.tv_title)));
        return a;
    }

    /** Confirms both questions of dissolving or leaving (the second comes 500 ms after the first). */
    static void confirmTwice() {
        confirm();
        // 600 ms passes the 500 ms delay by 100 ms, so the second question is showing when the
        // second confirm() runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        confirm();
    }

    static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        // Waits for an exact count, so a list that stops at fewer rows or grows past them makes
        // the wait fail rather than pass early.
        waitFor(() -> rv.getChildCount() == rows);
        return rv;
    }

    @Test
    public void viewMyFamilyGroup() {
        family(owner, other);
        FamilyGroupActivity a = group("张家的家庭组");
        assertEquals("2", text(a, R.id.tv_renshu));
        // 150.00 is the 30.00 set on other in users() plus the 120.00 the logged-in user shows as
        // points in HomeTest.
        assertEquals("150.00", text(a, R.id.tv_jifen));
        assertEquals("解散组", text(a, R.id.btn_jiesan));
        list(a, R.id.recycleView, 2);
    }

    CreateFamilyDialogActivity create(String name) {
        // The test taps confirm right after setup, without waiting for any answer; callers wait on
        // the toast.
        CreateFamilyDialogActivity d = Robolectric.buildActivity(CreateFamilyDialogActivity.class).setup().get();
        ((EditText) d.findViewById(R.id.et_phone)).setText(name);
        click(d.findViewById(R.id.pw_dialog_confirm));
        return d;
    }

    @Test
    public void createAGroup() {
        FamilyGroupActivity a = Robolectric.buildActivity(FamilyGroupActivity.class).setup().get();
        // ll_item_2 shows when the user has no group, as ownerDissolvesTheGroup also checks after
        // dissolving.
        waitFor(() -> a.findViewById(R.id.ll_item_2).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.btn_add_watercard));
        follow(CreateFamilyDialogActivity.class);
        CreateFamilyDialogActivity d = create("李家");
        waitFor(() -> "创建成功".equals(lastToast()));
        assertTrue(d.isFinishing());
        waitFor(() -> "李家的家庭组".equals(text(a, R.id.tv_title)));
    }

    @Test
    public void aSecondGroupIsRefused() {
        // The owner already belongs to a family here, so the create request is refused and the
        // dialog stays open.
        family(owner);
        CreateFamilyDialogActivity d = create("李家");
        waitFor(() -> "您已加入家庭组，不能再创建".equals(lastToast()));
        assertFalse(d.isFinishing());
    }

    FamilyInvitationFamilyDialogActivity invite(String code) {
        // The family exists before the group screen opens, so its invite button is wired to a
        // loaded group.
        family(owner);
        click(group("张家的家庭组").findViewById(R.id.btn_yaoqing));
        FamilyInvitationFamilyDialogActivity d = follow(FamilyInvitationFamilyDialogActivity.class);
        ((EditText) d.findViewById(R.id.et_phone)).setText(other.mobile);
        // the code Sms/send stored for the invited phone
        b.smsCodes.put(other.mobile + "/invite", "4321");
        ((EditText) d.findViewById(R.id.et_text_code)).setText(code);
        click(d.findViewById(R.id.pw_dialog_confirm));
        return d;
    }

    @Test
    public void inviteAMemberByPhone() {
        FamilyInvitationFamilyDialogActivity d = invite("4321");
        waitFor(() -> "邀请已发送".equals(lastToast()));
        assertTrue(d.isFinishing());
        // Index 1, because the seeded notice the login user reads in messageList sits at index 0
        // and the invite appends after it.
        FamilyApi.Notice n = b.family.notices.get(1);
        assertEquals(other.id, n.userId);
        assertEquals("invite", n.type);
    }

    @Test
    public void inviteWithAWrongCodeIsRefused() {
        FamilyInvitationFamilyDialogActivity d = invite("0000");
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(d.isFinishing());
    }

    @Test
    public void removeAMember() {
        FamilyApi.Family f = family(owner, other);
        FamilyGroupActivity a = group("张家的家庭组");
        // Row 1 is other, since family() adds members in the order given; removing needs only one
        // confirm, unlike dissolving.
        click(list(a, R.id.recycleView, 2).getChildAt(1).findViewById(R.id.item_family_group_del));
        confirm();
        waitFor(() -> "1".equals(text(a, R.id.tv_renshu)));
        assertFalse(f.members.contains(other));
    }

    @Test
    public void ownerDissolvesTheGroup() {
        family(owner, other);
        FamilyGroupActivity a = group("张家的家庭组");
        click(a.findViewById(R.id.btn_jiesan));
        confirmTwice();
        waitFor(() -> "解散成功".equals(lastToast()));
        assertTrue(b.family.families.isEmpty());
        waitFor(() -> a.findViewById(R.id.ll_item_2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void memberLeavesTheGroup() {
        FamilyApi.Family f = family(owner, other);
        // Switched before the screen starts, so the group loads as a plain member and the same
        // button reads as leave instead of dissolve.
        loginAs(other);
        FamilyGroupActivity a = group("张家的家庭组");
        assertEquals("退出组", text(a, R.id.btn_jiesan));
        click(a.findViewById(R.id.btn_jiesan));
        confirmTwice();
        waitFor(() -> "退出成功".equals(lastToast()));
        assertFalse(f.members.contains(other));
    }

    MineSmsDetailedActivity openMessage() {
        MineSmsActivity m = Robolectric.buildActivity(MineSmsActivity.class).setup().get();
        // Expects exactly one message and opens it.
        click(list(m, R.id.mine_sms_recycleView, 1).getChildAt(0));
        return follow(MineSmsDetailedActivity.class);
    }

    @Test
    public void acceptAnInvitationFromItsMessage() {
        FamilyApi.Family f = family(owner);
        // Seeds the code before calling invite on the backend directly, giving other one invite
        // notice without going through the dialog.
        b.smsCodes.put(other.mobile + "/invite", "4321");
        b.family.invite(owner, other.mobile, "4321");
        loginAs(other);
        MineSmsDetailedActivity d = openMessage();
        click(d.findViewById(R.id.family_invite_pass));
        waitFor(() -> "操作成功！".equals(lastToast()));
        assertTrue(f.members.contains(other));
    }

    @Test
    public void messageList() {
        MineSmsActivity m = Robolectric.buildActivity(MineSmsActivity.class).setup().get();
        View row = list(m, R.id.mine_sms_recycleView, 1).getChildAt(0);
        assertEquals("配送时间调整", text(m, R.id.mine_sms_item_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.mine_sms_item_status).getVisibility());
    }

    @Test
    public void emptyMessageList() {
        // other has no notices until an invite is made, so the list stays empty.
        loginAs(other);
        MineSmsActivity m = Robolectric.buildActivity(MineSmsActivity.class).setup().get();
        waitFor(() -> m.findViewById(R.id.mine_sms_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void readingAMessageMarksItReadAndClearsTheHomeDot() {
        MainNew2Activity main = Robolectric.buildActivity(MainNew2Activity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("0") != null);
        View dot = main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.mine_sms_item_status);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        openMessage();
        // Waits on the backend, so the read call has landed before the home tab is made to reload.
        waitFor(() -> b.family.notices.get(0).readtime > 0);
        // Leaving the home tab and coming back makes the home fragment ask again, which is when
        // the dot can go away.
        click(main.findViewById(R.id.btn_ly4));
        click(main.findViewById(R.id.btn_ly1));
        waitFor(() -> dot.getVisibility() == View.GONE);
    }
}
