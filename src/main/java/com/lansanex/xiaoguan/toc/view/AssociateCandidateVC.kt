/*
 * Shows a horizontal row of associated-word candidates inside the handwriting container and keeps
 * it in step with asynchronous lookups from LetterService. Tapping a candidate commits its text
 * through the input method service and immediately starts a new lookup from that candidate, so
 * suggestions chain word after word. Every lookup first cancels any pending job and hides the row,
 * and results arrive through resetCandidates, which shows the container only when something was
 * found.
 */
package com.lansanex.xiaoguan.toc.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.YiBoInputMethodService
import com.lansanex.xiaoguan.toc.adapter.HandWritingCandidateAdapterWithLetter
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.db.service.LetterService

@SuppressLint("NotifyDataSetChanged")
class AssociateCandidateVC(
    var context: Context,
    var service: YiBoInputMethodService,
    var superContainer: View) {

    var candidateContainer: View = superContainer.findViewById(R.id.hand_writing_container_ll)

    /**
     * The adapter holds this same list object, so it is only ever cleared and refilled in place
     * and followed by notifyDataSetChanged.
     */
    var candidates  = arrayListOf<Letter>()
    var candidateRV: RecyclerView = superContainer.findViewById<RecyclerView>(R.id.hand_writing_candidates_rv)
    var candidateAdapter: HandWritingCandidateAdapterWithLetter

    var candidateClose: View

    init {
        candidateRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The commit happens before the new lookup, and the lookup's first step hides and clears
        // the list the tapped item came from.
        candidateAdapter = HandWritingCandidateAdapterWithLetter(candidates) { letter ->
            service.commitResultText(letter.letterRemovedAssociatePrefix)
            fetchAssociateLetters(letter.letter,letter.spl)
        }
        candidateRV.adapter = candidateAdapter
        candidateAdapter.notifyDataSetChanged()

        candidateClose = superContainer.findViewById(R.id.handing_writing_close)
        candidateClose.setOnClickListener {
            hideCandidates()
        }
    }

    fun clearCandidates() {
        candidates.clear()
        // Other code may attach a different adapter to this shared RecyclerView, so ours is
        // reattached before notifying.
        if (candidateRV.adapter != candidateAdapter) {
            candidateRV.adapter = candidateAdapter
        }
        candidateAdapter.notifyDataSetChanged()
    }

    fun fetchAssociateLetters(text: String, spl: String) {
        // Cancelling first keeps a slower earlier request from overwriting the results of this
        // one.
        LetterService.cancelAssociateJob()
        hideCandidates()
        // For empty text no request is made, so the row stays hidden after the hide above.
        if (text.length >= 1) {
            LetterService.fetchAssociateLettersWithTimeout(context, text, spl,
                { texts -> resetCandidates(texts) },
                { t -> Log.e("LetterService", "An error occurred: ${t.message}") }
            )
        }
    }


    fun hideCandidates() {
        clearCandidates()
        candidateContainer.visibility = View.GONE
        // Cancelling here also makes the close button drop a lookup still in flight.
        LetterService.cancelAssociateJob()
    }


    fun resetCandidates(arr: List<Letter>) {
        candidates.clear()
        candidates.addAll(arr)
        // An empty result leaves the container GONE rather than showing an empty strip.
        candidateContainer.visibility = if(candidates.size > 0) View.VISIBLE else View.GONE
        if (candidateRV.adapter != candidateAdapter) {
            candidateRV.adapter = candidateAdapter
        }
        candidateAdapter.notifyDataSetChanged()
    }

}
