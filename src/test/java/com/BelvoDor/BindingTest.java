/*
 * Checks that each generated view binding can inflate its layout and that a view it declares is
 * found, using a set-up Privacy activity only as the context for the LayoutInflater.
 */
package com.BelvoDor;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import com.BelvoDor.databinding.LanguageBinding;
import com.BelvoDor.databinding.ListRowBinding;
import com.BelvoDor.databinding.ListRowVipBinding;
import com.BelvoDor.databinding.MainBinding;
import com.BelvoDor.databinding.MenuBinding;
import com.BelvoDor.databinding.ServerListBinding;
import com.BelvoDor.databinding.VipBinding;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BindingTest extends AppTestBase {
    @Test
    public void everyBindingInflatesItsLayout() {
        // Any activity would serve; only its themed context is used to inflate the layouts.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Privacy.class).setup().get());
        assertNotNull(MainBinding.inflate(inflater).btn);
        assertNotNull(MenuBinding.inflate(inflater).id);
        assertNotNull(LanguageBinding.inflate(inflater).langRu);
        assertNotNull(ServerListBinding.inflate(inflater).listView);
        assertNotNull(ListRowBinding.inflate(inflater).tybe);
        assertNotNull(ListRowVipBinding.inflate(inflater).tybe);
        assertNotNull(VipBinding.inflate(inflater).subLayout);
    }
}
