/*
 * Checks the my-profile view model and the separate field editors that hand values back to it
 * (gender, status, nickname, birthday, country and phone), over a fan repository on the backend
 * replacement. Each model or editor is driven by actions. Its effects are gathered in a list by a
 * collector launched on the shared Main.immediate scope, and each test waits with idleUntil before
 * asserting. The profile view model's upload repository records every image it gets and answers
 * with a URL made from the file path, so tests can check what went up. stop closes any activity a
 * test opened and cancels the scope, which ends every collector the test started.
 */
package com.mimeza.fromm.feature.fan.profile

import testsupport.screenTexts
import testsupport.BackendTest
import testsupport.idleUntil
import testsupport.closeScreens
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.mimeza.fromm.feature.fan.profile.mine.MyProfileContent
import com.mimeza.fromm.core.platform.media.ImageManager
import com.mimeza.fromm.data.repositories.subscription.FanRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.user.UpdateProfileUseCase
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.Edit
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedBirthday
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedNick
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedGender
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.BackEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.EditGenderViewModel
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.GenderIntent
import com.mimeza.fromm.feature.fan.profile.screen.mine.editgender.GenderLaunchIntent
import com.mimeza.fromm.fan.model.Profile.Gender
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneButton
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.EditPhoneViewModel
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.OnLaunch
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.OnPhoneChanged
import com.mimeza.fromm.feature.fan.profile.screen.mine.editphone.ToBack
import com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry.CountrySelected
import com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry.EditCountryEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry.EditCountryState
import com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry.EditCountryViewModel
import com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry.Initialize
import com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry.ScreenAction
import com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday.EditBirthdayAction
import com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday.EditBirthdayEffect
import com.mimeza.fromm.feature.fan.profile.mine.screen.editbirthday.EditBirthdayViewModel
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusBackEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusLaunchIntent
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusSaveIntent
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusTextChangedIntent
import com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus.EditStatusViewModel
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnChangedStatus
import com.mimeza.fromm.domain.fan.usecases.arti.EditStatusUseCase
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.EditNickState
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.NavigateBackAction
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.NickChangedAction
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.LaunchNickAction
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.NicknameCleared
import com.mimeza.fromm.feature.fan.profile.screen.mine.editnick.NicknameStore
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.OnLaunched
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.Profile
import app.media.ImageUrl
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.Launch
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.NavigateBack
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.LoadSelectGoodbyeSceneUseCase
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.ShowDiscardConfirmation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import media.ChatLocalDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Job 19: the my-profile view model shows the fan's profile as the backend replacement holds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyProfileViewModelTest : BackendTest("my_profile_test") {
    /**
     * Shared by the view model, the use cases and the tests' read-back of the stored profile.
     */
    private val repository = FanRepositoryImpl(preferences, cache, appApi)
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Every image passed to the view model's upload, in order. It is filled by the object in
     * viewModel().
     */
    private val uploaded = mutableListOf<app.media.ImageFile>()
    /**
     * Activity controllers opened by a test, closed in stop.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        closeScreens(screens)
        scope.cancel()
    }

    private fun signUp(nick: String) = signUpAndIn("me@example.com", nick)

    /**
     * Builds a new view model on each call. Tests that compare two modes build one each.
     */
    private fun viewModel() = MyProfileViewModel(
        repository,
        ChatLocalDataSource(object : UploadRepository {
            // Casts the media to ImageFile, so only image files can go through this upload;
            // anything else fails the cast. The URL returned is a fixed prefix plus the file path.
            override suspend fun upload(target: UploadRepository.UploadTarget, media: app.compose.util.ComposeHelpers,
                progressListener: upload.ProgressListener) =
                ImageUrl("https://cdn.example/" + (media as app.media.ImageFile).filePath).also { uploaded += media }
        }),
        UpdateProfileUseCase(repository),
        ImageManager(context),
    )

    @Test
    fun theScreenShowsTheLoadedProfileAndBackFromAnUnchangedEditorLeaves() {
        signUp("Mina")
        // A plain ComponentActivity hosts MyProfileContent through setContent. Its controller goes
        // into screens so that stop closes it.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        val model = viewModel()
        var authorizationFailed = false
        // The trailing lambda only sets a flag, which the test checks was never raised.
        activity.setContent { MyProfileContent(model, true, onNavigate = {}) { authorizationFailed = true } }
        idleUntil { "Mina" in activity.screenTexts() }
        assertTrue(activity.screenTexts().toString(), "Mina" in activity.screenTexts())

        // A back press from an editor with no changes finishes the activity without asking first.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(!authorizationFailed)
    }

    @Test
    fun launchShowsTheLoadedProfileAndOpensTheEditorInEditMode() {
        signUp("Mina")
        val shown = viewModel()
        shown.handleAction(OnLaunched(false))
        // The mode starts as the empty profile, so a change means the loaded profile has arrived.
        idleUntil { shown.state.value.mode != Profile(fanprofile.FanProfileData.EMPTY) }
        val profile = (shown.state.value.mode as Profile).profile
        assertEquals("Mina", profile.nick)

        val editing = viewModel()
        // Launching with true opens straight into Edit, and hasEdits is false until a field
        // changes.
        editing.handleAction(OnLaunched(true))
        idleUntil { editing.state.value.mode is Edit }
        val edit = editing.state.value.mode as Edit
        assertEquals("Mina", edit.resolvedNick)
        assertTrue(editing.state.value.editMode)
        assertTrue(!edit.hasEdits())

        // What a field editor hands back stands in the editor over the loaded value.
        editing.handleAction(OnChangedNick("Neo"))
        // The birthday is handed over as a yyyy-MM-dd string. resolvedBirthday is then compared
        // with the same text parsed into a Date.
        editing.handleAction(OnChangedBirthday("2001-02-03"))
        // Waits on the birthday because it is the last of the two changes sent.
        idleUntil { (editing.state.value.mode as Edit).birthday != null }
        val changed = editing.state.value.mode as Edit
        assertEquals("Neo", changed.resolvedNick)
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse("2001-02-03"), changed.resolvedBirthday)
        assertTrue(changed.hasEdits())
    }

    @Test
    fun closingTheEditorAsksFirstOnlyWhenSomethingChanged() {
        signUp("Mina")
        val viewModel = viewModel()
        val effects = mutableListOf<MviEffect>()
        // The collector starts before any action, so the first close's effect is caught.
        scope.launch { viewModel.effects.collect { effects += it } }
        viewModel.handleAction(OnLaunched(true))
        idleUntil { viewModel.state.value.mode is Edit }

        // With nothing changed, close goes straight back.
        viewModel.handleAction(Launch.OnCloseRequested)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(NavigateBack), effects)

        // A new background goes up at the size given and stands in the editor as a pending edit.
        viewModel.handleAction(Launch.ApplyChangedBackgroundImage("bg.jpg", 640, 480, "Background"))
        // Waits until the upload's URL reaches the editor. uploaded shows that the path, 640 and
        // 480 were passed on unchanged.
        idleUntil { (viewModel.state.value.mode as Edit).backgroundUrl != null }
        assertEquals(listOf(Triple("bg.jpg", 640, 480)), uploaded.map { Triple(it.filePath, it.width, it.height) })
        assertEquals("https://cdn.example/bg.jpg", (viewModel.state.value.mode as Edit).resolvedBackgroundUrl)
        // The background is now an edit, so close asks for confirmation instead of leaving. It is
        // effects[1] because the first close's NavigateBack is still in the list.
        viewModel.handleAction(Launch.OnCloseRequested)
        idleUntil { effects.size == 2 }
        assertEquals(ShowDiscardConfirmation, effects[1])
    }

    @Test
    fun aProfileThatCannotLoadShowsTheUnknownErrorAndKeepsTheEmptyProfile() {
        // Nobody signed in: the backend refuses the profile with a plain HTTP 401.
        val viewModel = viewModel()
        val effects = mutableListOf<MviEffect>()
        scope.launch { viewModel.effects.collect { effects += it } }
        // The only effect is LoadSelectGoodbyeSceneUseCase. The mode stays at the empty profile
        // and the spinner is off.
        viewModel.handleAction(OnLaunched(false))
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(LoadSelectGoodbyeSceneUseCase), effects)
        assertEquals(Profile(fanprofile.FanProfileData.EMPTY), viewModel.state.value.mode)
        assertTrue(!viewModel.state.value.showLoadingSpinner)
    }

    @Test
    fun theGenderAndStatusFromTheirEditorsAreSavedWithTheNicknameOnTheServer() {
        signUp("Mina")
        // The gender editor opens on the stored gender and hands back the one picked.
        val editor = EditGenderViewModel()
        // Gathers both editors' results: index 0 is the gender and index 1 the status. The status
        // editor starts only after the gender result is in, which keeps that order.
        val picked = mutableListOf<MviEffect>()
        scope.launch { editor.effects.collect { picked += it } }
        // The gender editor opens on an int, the ordinal of the stored gender.
        editor.action(GenderLaunchIntent(Gender.NONE.ordinal))
        editor.action(GenderIntent.GenderSelection(Gender.FEMALE))
        // Dismissing hands back the gender picked last.
        editor.action(GenderIntent.DismissGender)
        idleUntil { picked.isNotEmpty() }
        assertEquals(listOf<MviEffect>(BackEffect(Gender.FEMALE)), picked)
        // The status editor hands back the status once the server finds nothing forbidden in it.
        val statusEditor = EditStatusViewModel(EditStatusUseCase(repository))
        scope.launch { statusEditor.effects.collect { picked += it } }
        // Opens the status editor on empty text and types Hello; the two 5s equal the text's
        // length.
        statusEditor.action(EditStatusLaunchIntent(""))
        statusEditor.action(EditStatusTextChangedIntent("Hello", 5, 5))
        statusEditor.action(EditStatusSaveIntent)
        idleUntil { picked.size == 2 }
        assertEquals(EditStatusBackEffect("Hello"), picked[1])

        val viewModel = viewModel()
        val effects = mutableListOf<MviEffect>()
        scope.launch { viewModel.effects.collect { effects += it } }
        viewModel.handleAction(OnLaunched(true))
        idleUntil { viewModel.state.value.mode is Edit }
        viewModel.handleAction(OnChangedNick("Neo"))
        // The values the editors handed back are fed into the profile editor together with a new
        // nickname.
        viewModel.handleAction(OnChangedGender((picked[0] as BackEffect).gender))
        viewModel.handleAction(OnChangedStatus((picked[1] as EditStatusBackEffect).status))
        // Saving sends all three fields and then emits NavigateBack.
        viewModel.handleAction(Launch.SaveRequested)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(NavigateBack), effects)

        // Clears the cached profile so that the read below cannot be served from the profile
        // cached during the save.
        cache.fanProfileDataModel = null
        val stored = runBlocking { repository.getFanProfile(true, false) }
        assertEquals("Neo", stored.nickname)
        assertEquals(Gender.FEMALE, stored.gender)
        assertEquals("Hello", stored.statusMessage)
    }

    @Test
    fun theNicknameEditorKeepsANicknameHoldingAForbiddenWordAndHandsBackACleanOne() {
        signUp("Mina")
        // The server now rejects any text containing this word.
        server.forbiddenWords += "bad"
        val editor = NicknameStore(EditStatusUseCase(repository))
        val effects = mutableListOf<MviEffect>()
        scope.launch { editor.effects.collect { effects += it } }
        editor.action(LaunchNickAction("Mina"))
        // badboy contains the forbidden word. After NicknameCleared the state shows that word, no
        // effect is sent and the spinner stops.
        editor.action(NickChangedAction("badboy", 6, 6))
        editor.action(NicknameCleared)
        idleUntil { (editor.state.value as EditNickState).forbiddenWord.isNotEmpty() }
        assertEquals(effects.toString(), "bad", (editor.state.value as EditNickState).forbiddenWord)
        assertTrue(effects.isEmpty())
        assertTrue(!(editor.state.value as EditNickState).showLoadingSpinner)

        // Neo holds no forbidden word, so the editor hands it back in NavigateBackAction.
        editor.action(NickChangedAction("Neo", 3, 3))
        editor.action(NicknameCleared)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(NavigateBackAction("Neo")), effects)
    }

    @Test
    fun theBirthdayEditorHandsBackOnlyARealDate() {
        // The birthday editor takes no repository, so this test needs no sign-in.
        val editor = EditBirthdayViewModel()
        val effects = mutableListOf<MviEffect>()
        scope.launch { editor.effects.collect { effects += it } }
        // Sets the date the editor starts with.
        editor.dispatch(EditBirthdayAction.BirthdayChanged("2000-01-01"))
        // 30 February fails the strict parse: the notice shows and the editor stays.
        editor.dispatch(EditBirthdayAction.TextChanged("1999-02-30", 10, 10))
        editor.dispatch(EditBirthdayAction.CancelClicked)
        idleUntil { editor.state.value.showNotice }
        assertTrue(editor.state.value.showNotice)
        assertTrue(effects.isEmpty())

        // The second attempt is preceded by Loading. By the end showNotice is false again.
        editor.dispatch(EditBirthdayAction.Loading)
        editor.dispatch(EditBirthdayAction.TextChanged("1999-02-28", 10, 10))
        editor.dispatch(EditBirthdayAction.CancelClicked)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(EditBirthdayEffect.Navigation("1999-02-28")), effects)
        assertTrue(!editor.state.value.showNotice)
    }

    @Test
    fun theCountryEditorClosesOnTheCountryItOpenedWithAndIsDoneOnThePickedOne() {
        val editor = EditCountryViewModel()
        val effects = mutableListOf<MviEffect>()
        scope.launch { editor.effects.collect { effects += it } }
        // Opens on KR, picks JP, then sends Cancel and Confirm. Cancel hands back the opening KR
        // and Confirm the picked JP, so two effects arrive in that order.
        editor.handleAction(Initialize("KR"))
        editor.handleAction(CountrySelected(EditCountryState.country("JP")))
        editor.handleAction(ScreenAction.Cancel)
        editor.handleAction(ScreenAction.Confirm)
        idleUntil { effects.size == 2 }
        assertEquals(listOf<MviEffect>(EditCountryEffect.Navigation("KR"), EditCountryEffect.Navigation("JP")), effects)
    }

    @Test
    fun thePhoneEditorHandsBackOnlyAChangedValidNumber() {
        // The phone editor takes only the common repository, so no sign-in is needed.
        val editor = EditPhoneViewModel(common)
        val effects = mutableListOf<MviEffect>()
        scope.launch { editor.effects.collect { effects += it } }
        // Opens on a Korean number with country KR and calling code +82.
        editor.action(OnLaunch("01012345678", "KR", "+82"))
        // The number it opened with is not a change: done only shows the error text.
        editor.action(EditPhoneButton.Done)
        idleUntil { (editor.state.value as PhoneState).showErrorText }
        assertTrue(effects.isEmpty())

        // A new valid number. Done hands it back with the country and calling code it opened with.
        editor.action(OnPhoneChanged("01098765432", 11, 11))
        editor.action(EditPhoneButton.Done)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(ToBack("01098765432", "KR", "+82")), effects)
    }
}
