// Stand-in for Compose's runtime-rxjava3 (not served at a version that fits Compose 1.7.6):
// the one function the project calls.
package androidx.compose.runtime.rxjava3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.reactivex.rxjava3.core.Observable

/** Subscribes to this Observable while in composition; its latest item is the state's value. */
@Composable
fun <R, T : R & Any> Observable<T>.subscribeAsState(initial: R): State<R> {
    val state = remember { mutableStateOf(initial) }
    DisposableEffect(this) {
        val disposable = subscribe { state.value = it }
        onDispose { disposable.dispose() }
    }
    return state
}
