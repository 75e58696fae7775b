/*
 * Declares TabChatModel as an empty class with no state or behavior.
 */
package com.lansanex.xiaoguan.toc.view

class TabChatModel {

}
