/*
 * Checks generated resources in the app theme. A view binding's fields must be the very views
 * found by id in its inflated layout. The id that pickPlaceholderId returns for a user id must
 * name a drawable that loads.
 */
package com.mimeza.fromm.fan

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.mimeza.fromm.fan.databinding.TermsCheckboxBinding
import com.mimeza.fromm.feature.chat.component.message.pickPlaceholderId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    /**
     * Wrapping the application in the app theme lets inflation and drawable loading resolve theme
     * attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_FanApp)

    @Test
    fun bindingInflatesItsLayoutAndBindsItsViews() {
        val binding = TermsCheckboxBinding.inflate(LayoutInflater.from(context))
        // assertSame requires the same view instances, not merely equal ones.
        assertSame(binding.checkbox, binding.root.findViewById(R.id.checkbox))
        assertSame(binding.termTitle, binding.root.findViewById(R.id.tv_term_title))
    }

    @Test
    fun numericPlaceholderIdFromTheCodeIsADrawable() {
        val id = pickPlaceholderId("user-1")
        assertEquals("drawable", context.resources.getResourceTypeName(id))
        assertNotNull(ContextCompat.getDrawable(context, id))
    }
}
