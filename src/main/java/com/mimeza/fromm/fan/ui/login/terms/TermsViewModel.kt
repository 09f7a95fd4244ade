package com.mimeza.fromm.fan.ui.login.terms

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emitValue as emitState
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.R
import event.UrlClickEvent as OpenUrlEvent
import event.TermsAgreementEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.TermsAdapterPlugin
import state.TermsCheckState as TermsUiState

/**
 * 약관 agreement 페이지를 위한 ViewModel
 *
 */
class TermsViewModel : BaseViewModel() {

    /**
     * Order matters: okButtonClicked reports only the first item whose isRequired is false, which
     * here is the third entry.
     */
    private val _terms = MutableStateFlow(
        listOf(
            TermsAdapterPlugin(
                // 동의문구
                titleResId = R.string.terms_title1,
                // 필수 여부.
                isRequired = true,
                // 선택 여부
                isChecked = false,
                // 상세 약관 페이지 url
                url = "https://policies.example/a85ef18a4e514a60a2b7060e185c8047"
            ),
            TermsAdapterPlugin(
                // 동의문구
                titleResId = R.string.terms_title2,
                // 필수 여부.
                isRequired = true,
                // 선택 여부
                isChecked = false,
                // 상세 약관 페이지 url
                url = "https://policies.example/c9d2915db0194ecb8fe880ea77ea4162"
            ),
            TermsAdapterPlugin(
                // 동의문구
                titleResId = R.string.terms_title4,
                // 필수 여부.
                isRequired = false,
                // 선택 여부
                isChecked = false,
                // 상세 약관 페이지 url
                url = "https://policies.example/b5872b58b13f400bb0c7ddeb0ff04791"
            ),
        )
    )
    val terms = _terms

    /**
     * 상태 페이지.
     * 초기 상태는 필수항목 체크를 하지 않았으므로 비활성화 및 다음 버튼 비활성화를 위하여
     * isSelectRequiredTerm 과 isSelectAll 모두 false 로 초기처리
     *
     */
    private val uiState = MutableStateFlow(TermsUiState(false, false))
    val uiStateFlow = uiState.asStateFlow()

    /**
     * fragment 에게 전달하는 이벤트.
     * 약관 상세 url 열기 및 동의 결과 전달에 사용.
     *
     */
    private val _eventChannel = MutableSharedFlow<Any>()
    val events = _eventChannel.asSharedFlow()

    /**
     * 상태 페이지의 상태를 바꿔주는 함수.
     *
     */
    fun changeUIState() {
        viewModelScope.launch {
            // 모든 필수약관을 선택한 경우 true 로 변경.
            val isSelectRequiredTerm =
                terms.value.filter { it.isRequired && it.isChecked }.size == terms.value.filter { it.isRequired }.size
            // 모든 약관을 선택한 경우 true 로 변경.
            val isSelectAll =
                terms.value.filter { it.isChecked }.size == terms.value.size

            // 변경된 상태를 emit
            uiState.emitState(TermsUiState(isSelectRequiredTerm, isSelectAll))
        }
    }

    /**
     * 체크박스 클릭 시 실행되는 함수: the term's agreement is toggled and the state page updated.
     */
    fun toggleChecked(term: TermsAdapterPlugin) {
        _terms.value = _terms.value.map { if (it == term) it.copy(isChecked = !it.isChecked) else it }
        changeUIState()
    }

    /**
     * 전체 동의 클릭 시 실행되는 함수: every term is agreed, or, when all already are, none.
     */
    fun toggleAllChecked() {
        val checkAll = !_terms.value.all { it.isChecked }
        _terms.value = _terms.value.map { it.copy(isChecked = checkAll) }
        changeUIState()
    }

    /**
     * arrow 클릭 시 실행되는 함수.
     * arrow 클릭 시 url 을 보여주는 것을 fragment 에게 전달하기 위해 사용.
     *
     * @param terms arrow 를 클릭한 아이템
     */
    fun onClickArrow(terms: TermsAdapterPlugin) {
        // 약관 상세 url을 emit
        viewModelScope.launch {
            _eventChannel.emit(
                OpenUrlEvent(terms.url)
            )
        }
    }

    /**
     * 버튼 클릭시 실행하는 함수.
     * 버튼 클릭 시 이벤트를 fragment 에게 전달하기 위해 사용.
     *
     * 필수가 아닌 첫번째 약관의 선택여부를 전달.
     */
    fun okButtonClicked() {
        viewModelScope.launch {
            // Falls back to false when no optional term exists.
            val isSelectOptionalTerm = terms.value.firstOrNull { !it.isRequired }?.isChecked ?: false
            _eventChannel.emit(
                TermsAgreementEvent(
                    isSelectOptionalTerm
                )
            )
        }
    }
}
