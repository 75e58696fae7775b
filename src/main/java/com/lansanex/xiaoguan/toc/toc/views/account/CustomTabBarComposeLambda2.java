/*
 * Exposes one of four composable content functions as a Function2 taking a Composer and an
 * Integer. The captured values are stored in generic fields and cast back to each target's
 * parameter types inside invoke. The first constructor serves the three CustomTabBarActKt item
 * renderers, which take an item and four callbacks. The second fixes type 3 and reuses the same
 * fields for SearchOptionVKt.searchOptionContent.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lansanex.xiaoguan.toc.toc.views.relationship.SearchOptionVKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CustomTabBarComposeLambda2
implements Function2 {
    /**
     * Picks the renderer: 0 is input items, 1 is copy items, 2 is section items, and any other
     * value is the search-option renderer.
     */
    public final int type;
    /**
     * Fourth callback for types 0 to 2; for type 3 it holds the Function1 passed to
     * searchOptionContent.
     */
    public final Function fourthAction;
    /**
     * Second int passed through to the target; for type 3 it is the last int constructor argument.
     */
    public final int secondFlags;
    /**
     * Second callback for types 0 to 2; for type 3 it holds a Modifier.
     */
    public final Object secondAction;
    /**
     * Item shown by types 0 to 2, cast per case to SectionItemForInput, SectionItemForCopy or
     * SectionItem; for type 3 it holds the first String.
     */
    public final Object item;
    /**
     * First callback for types 0 to 2; for type 3 it holds the second String.
     */
    public final Object firstAction;
    /**
     * Third callback for types 0 to 2; for type 3 it holds the List.
     */
    public final Object thirdAction;
    public final int firstFlags;

    /**
     * The caller supplies the selector as the last argument and must pair it with an item of the
     * matching class, because the cast happens only in invoke.
     */
    public CustomTabBarComposeLambda2(Object object, Function0 object2, Function0 object3, Function0 object4, Function0 object5, int n, int n2, int n3) {
        this.type = n3;
        this.item = object;
        this.firstAction = object2;
        this.secondAction = object3;
        this.thirdAction = object4;
        this.fourthAction = object5;
        this.firstFlags = n;
        this.secondFlags = n2;
    }

    /**
     * Fixes type 3 and maps its arguments into the shared fields in search-option order: the
     * string pair, then modifier, int, list, function and int.
     */
    public CustomTabBarComposeLambda2(String string, String string2, Modifier modifier, int n, List list, Function1 function1, int n2) {
        this.type = 3;
        this.item = string;
        this.firstAction = string2;
        this.secondAction = modifier;
        this.firstFlags = n;
        this.thirdAction = list;
        this.fourthAction = function1;
        this.secondFlags = n2;
    }

    /**
     * object is cast to Composer and object2 to Integer, then both are forwarded with the captured
     * values to the chosen content function.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.type) {
            case 0: {
                return CustomTabBarActKt.inputItemContent((SectionItemForInput)this.item, (Function0)this.firstAction, (Function0)this.secondAction, (Function0)this.thirdAction, (Function0)this.fourthAction, this.firstFlags, this.secondFlags, (Composer)object, (Integer)object2);
            }
            case 1: {
                return CustomTabBarActKt.copyItemContent((SectionItemForCopy)this.item, (Function0)this.firstAction, (Function0)this.secondAction, (Function0)this.thirdAction, (Function0)this.fourthAction, this.firstFlags, this.secondFlags, (Composer)object, (Integer)object2);
            }
            case 2: {
                return CustomTabBarActKt.sectionItemContent((SectionItem)this.item, (Function0)this.firstAction, (Function0)this.secondAction, (Function0)this.thirdAction, (Function0)this.fourthAction, this.firstFlags, this.secondFlags, (Composer)object, (Integer)object2);
            }
        }
        // Any type other than 0, 1 or 2 ends here. Only the second constructor fills the fields
        // with the String, Modifier, List and Function1 this call casts to.
        return SearchOptionVKt.searchOptionContent((String)this.item, (String)this.firstAction, (Modifier)this.secondAction, this.firstFlags, (List)this.thirdAction, (Function1)this.fourthAction, this.secondFlags, (Composer)object, (Integer)object2);
    }
}
