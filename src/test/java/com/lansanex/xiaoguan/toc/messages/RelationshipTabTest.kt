package com.lansanex.xiaoguan.toc.messages

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.stubserver.StubServer
import com.lansanex.xiaoguan.toc.toc.state.TabRelationShipViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RelationshipTabTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("toc.server", server.baseUrl())
        System.setProperty("toc.server.ws", "ws://127.0.0.1:${server.wsPort()}/")
    }

    @After
    fun tearDown() = server.stop()

    /** 76: the user list shows the other users, and the industry filter narrows it. */
    @Test
    fun userListFiltersByIndustry() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val teacher = signIn(context, server, "13900000041")
        offMain {
            TocServiceCreator.create(TocApiIndexService::class.java)
                .saveInfo("老师", null, null, null, null, null, null, 2, null, null, null).execute()
        }
        signIn(context, server, "13900000042")
        signIn(context, server, "13900000043")

        val vm = TabRelationShipViewModel()
        vm.refresh(context)
        assertEquals(2, await { vm.users.size.takeIf { it > 0 } })
        vm.selectedIndustry = Industry(2, "教育")
        vm.refresh(context)
        assertEquals(listOf(teacher.id), await { vm.users.map { it.id }.takeIf { it.size == 1 } })
    }
}
