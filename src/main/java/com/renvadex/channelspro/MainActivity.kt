/*
 * Hosts the app's Compose screens: a playlist overview with add and delete dialogs, a playlist
 * detail grid of channels under a banner ad, a channel screen that plays the stream, and a
 * settings list. MainActivity sets up the view model's remote config and both ad objects before
 * any UI is composed, then hands them to MainActivityContent. A chosen channel goes up through a
 * selection callback to ChannelVideoPlayer. That player resolves the channel with loadData, taking
 * URLs that contain "m3u8" as they are and otherwise fetching the page and extracting a stream
 * with findStream, then passes the result to ExoPlayerView for HLS playback with a Referer header.
 * Screen-local state such as dialog flags, loading flags and player state lives in remember
 * blocks, so it resets when a composable leaves composition.
 */
package com.renvadex.channelspro

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import java.net.URL
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The lateinit ad fields are assigned in onCreate before the content lambda is built, so anything
 * reached through the activity from composition finds them initialized.
 */
class MainActivity : ComponentActivity() {
    /**
     * The Lazy delegate itself is kept; reading .value creates the PlaylistViewModel in the
     * activity's ViewModelStore on first access, so the same instance survives configuration
     * changes.
     */
    private val viewModelDelegate = viewModels<PlaylistViewModel>()

    // Created once; the grid shows the banner and the channel screen gets the interstitial.
    lateinit var adView: MaxAdView
    lateinit var interstitialAd: MaxInterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of .value, so the view model is created here, and its remote
        // config is set up before any ad or UI work starts.
        viewModelDelegate.value.setupRemoteConfig(this)
        // Placeholder ad unit ids: the real ones belong to the app's ad account.
        adView = MaxAdView("AD_UNIT_ID_PLACEHOLDER", this)
        interstitialAd = MaxInterstitialAd("AD_UNIT_ID_PLACEHOLDER", this)
        // MainActivityContent is built once, outside setContent, from the lazy view model and the
        // activity; setContent only invokes the composable lambda it returns.
        val content = MainActivityContent(viewModelDelegate, this)
        setContent { content() }
    }
}

@Composable
fun PlaylistOverviewScreen(viewModel: PlaylistViewModel, navController: NavController) {
    // The delegated showDialog and showDialogState share one MutableState, so the FAB, the Cancel
    // button and AddPlaylistClick all open or close the same dialog.
    val showDialogState = remember { mutableStateOf(false) }
    var showDialog by showDialogState
    // Kept as State holders rather than plain strings so that AddPlaylistClick receives the
    // holders themselves and not a snapshot of their text at composition time.
    val titleTextFieldState = remember { mutableStateOf("") }
    val urlTextFieldState = remember { mutableStateOf("") }

    // Field values are not cleared after confirming, so they reappear the next time the dialog
    // opens. A blank title is saved as "playlist" (AddPlaylistClick), a blank URL as it is.
    if (showDialog) {
        // The dialog is composed only while the flag is true; a tap outside it or Cancel sets the
        // flag false, which removes it.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                Button(onClick = AddPlaylistClick(viewModel, titleTextFieldState, urlTextFieldState, showDialogState)) {
                    Text("Confirm")
                }
            },
            dismissButton = {
                Button(onClick = { showDialog = false }) {
                    Text("Cancel")
                }
            },
            text = {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Spacer(Modifier.height(12.dp))
                    // The URL field comes first and the title second, and each is bound both ways
                    // to its own holder.
                    TextField(
                        value = urlTextFieldState.value,
                        onValueChange = { urlTextFieldState.value = it },
                        label = { Text("Playlist URL") }
                    )
                    Spacer(Modifier.height(12.dp))
                    TextField(
                        value = titleTextFieldState.value,
                        onValueChange = { titleTextFieldState.value = it },
                        label = { Text("Playlist title") }
                    )
                }
            },
            title = {
                Text("Add playlist")
            }
        )
    }


    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Playlists") },
                actions = {
                    IconButton(onClick = { navController.navigate("settings") }) {
                        Icon(Icons.Default.Settings, contentDescription = "Settings")
                    }
                }
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    showDialog = true
                },
                contentColor = MaterialTheme.colors.onPrimary
            ) {
                Text("+")
            }
        }
    ) { paddingValues ->
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
            // PlaylistOverviewContent returns a composable lambda, which is invoked at once with
            // the same view model and NavController.
            PlaylistOverviewContent(viewModel, navController)()
        }
    }
}

@Composable
fun PlaylistItem(playlist: Playlist, viewModel: PlaylistViewModel, onSelect: (Playlist) -> Unit) {
    // Each tile keeps its own dialog flag, so a long press opens the confirmation for that
    // playlist only.
    var showDialog by remember { mutableStateOf(false) }
    if (showDialog) {
        // Delete calls deletePlaylist and then hides the dialog; Cancel and a tap outside only
        // hide it.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                Button(onClick = {
                    viewModel.deletePlaylist(playlist)
                    showDialog = false
                }) {
                    Text("Delete")
                }
            },
            dismissButton = {
                Button(onClick = { showDialog = false }) {
                    Text("Cancel")
                }
            },
            title = { Text("Delete playlist") },
            text = { Text("Do you want to delete this playlist?") }
        )
    }

    // clip comes before background, so the primary fill gets rounded 8dp corners, and padding
    // comes after it, so the colour fills the whole 148dp tile while only the text is inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(148.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.primary)
            .padding(horizontal = 8.dp)
            .pointerInput(Unit){
                // detectTapGestures separates a quick tap from a long press, so one tile offers
                // both selecting and deleting.
                detectTapGestures(
                        onTap = { onSelect(playlist) },
                        onLongPress = { showDialog = true }
                )
            },
            contentAlignment = Alignment.BottomStart

    ) {
        // Only the displayed text is uppercased: a title "news" shows as "NEWS" and the stored
        // title stays as it is.
        Text(
            text = playlist.title.uppercase(),
            modifier = Modifier.padding(8.dp),
            color = Color.White,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun PlaylistDetailScreen(
    playlist: Playlist,
    navController: NavController,
    view: MaxAdView?,
    setSelectedChannel: (Channel) -> Unit
) {
    // remember has no key here, so the model keeps the playlist from the first composition and
    // lives only while this screen stays composed.
    val model = remember { PlaylistDetailViewModel(playlist = playlist) }
    var playlistResult by remember { mutableStateOf<PlaylistResult?>(null) }
    var isLoading by remember { mutableStateOf(true) }
    // A counter used as the effect key: each Reload tap increments it, say from 0 to 1, which
    // cancels any running load and starts a new one.
    var refreshRequest by remember { mutableIntStateOf(0) }

    LaunchedEffect(refreshRequest) {
        isLoading = true
        // Any failure other than cancellation becomes null, which shows the error text;
        // CancellationException is rethrown so that a restarted or abandoned load stops rather
        // than counting as a failure.
        playlistResult = runCatching { model.loadPlaylist(reset = true) }
            .getOrElse { if (it is CancellationException) throw it else null }
        // Reached only after the load finishes or fails; a cancelled run skips it, and the
        // restarted effect has already set the flag true again.
        isLoading = false
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(playlist.title) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    IconButton(onClick = { refreshRequest++ }) {
                        Icon(Icons.Default.Refresh, contentDescription = "Reload")
                    }
                },
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = contentColorFor(MaterialTheme.colors.primarySurface)
            )
        }
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
            if (isLoading) {
                CircularProgressIndicator()
            } else if (playlistResult != null) {
                // Delegated state cannot be smart-cast, so !! repeats the null check made just
                // above.
                PlaylistGridView(playlistResult!!.sections, view) { channel ->
                    setSelectedChannel(channel)
                    // The channel is stored through setSelectedChannel before navigating, so it is
                    // already set when the channelDetail destination composes.
                    navController.navigate("channelDetail")
                }
            } else {
                Text("Failed to load playlist or the playlist is empty.")
            }
        }
    }
}

@Composable
fun PlaylistGridView(sections: List<ChannelSection>, view: MaxAdView?, navigateToChannelDetail: (Channel) -> Unit){
    // Two fixed columns; the first item always takes a full row, and every channel of every
    // section follows in order with no section headers.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(8.dp)
    ){
        // The ad banner spans the whole row
        item(span = { GridItemSpan(maxLineSpan) }) {
            // When view is null the banner item renders nothing. factory returns the activity's
            // MaxAdView after calling loadAd, so this row shows that same view object.
            view?.let { adView ->
                AndroidView(
                    modifier = Modifier.fillMaxWidth(),
                    factory = { context ->
                        adView.apply { loadAd() } // Load the ad
                    }
                )
            }
        }
        // Sections are laid out one after another, so sections of 3 and 2 channels give rows:
        // banner, A1 A2, A3 B1, B2.
        sections.forEach { section ->
            items(section.channels) { channel ->
                ChannelItem(channel = channel, navigateToChannelDetail)
            }
        }
    }
}

@Composable
fun ChannelItem(channel: Channel, navigateToChannelDetail: (Channel) -> Unit){
    // The whole card is clickable and passes this channel to the callback.
    Card(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .clickable {
                navigateToChannelDetail(channel)
            },
        elevation = 0.dp,
        content = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                // aspectRatio(1f) after fillMaxWidth makes the logo a square as wide as the
                // column; clip and border share the 8dp shape, so the faint outline follows the
                // rounded corners.
                AsyncImage(
                    model = channel.image,
                    contentDescription = "Channel logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, Color.Gray.copy(alpha = 0.1f), RoundedCornerShape(8.dp)),
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The Column centres its children, so both texts use align(Start) to sit
                // left-aligned under the logo.
                Text(channel.group.uppercase(),
                    style = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Bold),
                    modifier = Modifier.align(Alignment.Start))
                Text(channel.title,
                    style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold),
                    modifier = Modifier.align(Alignment.Start))

            }
        }
    )
}

@Composable
fun ChannelDetailScreen(
    channel: Channel,
    navController: NavController,
    interstitialAd: MaxInterstitialAd
) {
    var selectedChannel by remember { mutableStateOf<Channel?>(null) }
    var isFullScreen by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(channel.title) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                    }
                },
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = contentColorFor(MaterialTheme.colors.primarySurface)
            )
        }
    ) { paddingValues ->
        LazyColumn {
            item {
                // Fixes a 16:9 area at full width, for example 360dp wide gives 202.5dp tall, and
                // the player fills it.
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
                    ChannelVideoPlayer(channel = selectedChannel ?: channel) { fullScreen ->
                        isFullScreen = fullScreen
                    }
                }
            }
        }
    }
}

@Composable
fun ChannelVideoPlayer(channel: Channel, onFullScreenClick: (Boolean) -> Unit) {

    var state by remember { mutableStateOf<VideoPlayerState>(VideoPlayerState.Loading) }

    // Keyed on channel, so a new channel restarts the load, and resetting to Loading first keeps
    // the old stream or error from showing while the new one resolves.
    LaunchedEffect(channel) {
        state = VideoPlayerState.Loading
        // Cancellation is rethrown so that leaving the screen does not record an Error; any other
        // throwable is shown through its message.
        state = runCatching { loadData(channel) }
            .getOrElse { if (it is CancellationException) throw it else VideoPlayerState.Error(it) }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        when (val currentState = state) {
            is VideoPlayerState.Loading -> {
                // Show loading indicator
                CircularProgressIndicator()
            }
            is VideoPlayerState.Error -> {
                Text("Error: ${currentState.error.message}")
            }
            is VideoPlayerState.Available -> {
                // The channel's own referer is used when set; otherwise parsedBaseUrl keeps only
                // the scheme and authority of the channel URL, so a path such as /live/x.php?id=1
                // is dropped.
                val refererHeader = channel.referer ?: Uri.parse(channel.flattenedUrl).parsedBaseUrl
                val headers = mapOf("Referer" to refererHeader)
                ExoPlayerView(url = currentState.url, headers = headers, onFullScreenClick)
            }
        }
    }
}

/**
 * Clears path, query and fragment while keeping scheme and authority, including any port.
 */
val Uri.parsedBaseUrl: String
    get() = buildUpon().path(null).query(null).fragment(null).build().toString()

/**
 * One ExoPlayer per composition, released on dispose; each new url builds an HLS media source
 * whose HTTP requests carry the given headers, then starts playback.
 */
@OptIn(UnstableApi::class)
@Composable
fun ExoPlayerView(url: String, headers: Map<String, String>, onFullScreenClick: (Boolean) -> Unit) {
    // Initialize ExoPlayer
    // Remember a stateful ExoPlayer instance
    val context = LocalContext.current
    // remember has no key, so the player survives url changes and only its media source is
    // replaced.
    val player = remember { ExoPlayer.Builder(context).build() }

    // Dispose of ExoPlayer when the Composable is no longer part of the composition
    DisposableEffect(player) {
        // onDispose runs when this composable leaves composition, releasing the player's decoder
        // and network resources.
        onDispose { player.release() }
    }

    // Prepare the ExoPlayer with a stream URL and headers
    LaunchedEffect(url) {
        // The headers are read when the effect starts; since the key is url only, new headers with
        // the same url are not applied.
        val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setDefaultRequestProperties(headers)
        }
        // DefaultDataSource wraps the HTTP factory, so http(s) URIs get the headers while local
        // schemes such as file or content still resolve.
        val dataSourceFactoryPlayer = DefaultDataSource.Factory(context, dataSourceFactory)
        val mediaItem = MediaItem.fromUri(url)

        // The HLS factory is used whatever the URL looks like, so the resolved URL has to point to
        // an HLS playlist.
        val mediaSource = HlsMediaSource.Factory(dataSourceFactoryPlayer).createMediaSource(mediaItem)

        // setMediaSource replaces any previous item, prepare starts loading, and playWhenReady
        // makes playback begin once enough is buffered.
        player.setMediaSource(mediaSource)
        player.prepare()
        player.playWhenReady = true
    }

    // Composable for ExoPlayer
    AndroidView(
        factory = { ctx ->

            PlayerView(ctx).apply {
                // Set the listener for full-screen button clicks
                setFullscreenButtonClickListener { isFullScreen ->
                    onFullScreenClick(isFullScreen)
                }
                // factory runs once, creating the PlayerView and binding it to the remembered
                // player; the fullscreen button reports each toggled state up through
                // onFullScreenClick.
                this.player = player
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * Runs on the IO dispatcher because the fetch below is a blocking call. Failures are thrown to the
 * caller, which shows them as an Error state.
 */
suspend fun loadData(channel: Channel): VideoPlayerState = withContext(Dispatchers.IO) {
    // Built before any check, so a malformed flattenedUrl throws here, and the caller shows that
    // as an Error state.
    val url: URL = URL(channel.flattenedUrl)
    
    // Any URL with "m3u8" anywhere in it, path or query, is taken as a direct stream and is not
    // fetched.
    if (channel.flattenedUrl.contains("m3u8"))
        return@withContext VideoPlayerState.Available(channel.flattenedUrl)

    val request = Request.Builder().url(url).build()
    // execute blocks until the response arrives, which is why the whole function runs on
    // Dispatchers.IO.
    val response: Response = OkHttpClient().newCall(request).execute()
    val body = response.body?.string()

    // A missing or empty body ends resolution with NoUrlFound, the same error as a page without a
    // stream.
    if (body.isNullOrEmpty()) {
        throw VideoPlayerError.NoUrlFound
    }
    
    // findStream returns null when the page has no .m3u8 link, and that also ends as NoUrlFound.
    val streamUrl = body.findStream()
    streamUrl?.let {
        VideoPlayerState.Available(it)
    } ?: throw VideoPlayerError.NoUrlFound
}

fun String.findStream(): String? {
    // The lazy .*? stops at the first ".m3u8" it reaches, but the match starts at the earliest
    // "http" on that line, and "." does not cross line breaks.
    val regexM3U8 = Pattern.compile("(http.*?\\.m3u8)")
    // The value runs up to the next quote. Only the value after "wmsAuthSign=" is captured, not
    // the key.
    val regexWmsAuthSign = Pattern.compile("wmsAuthSign=([^\"]*)\"")

    val matcherM3U8 = regexM3U8.matcher(this)
    // Two separate matchers on the same text, so the token is taken from anywhere in the page, not
    // just near the link.
    val matcherWmsAuthSign = regexWmsAuthSign.matcher(this)

    if (!matcherM3U8.find()) {
        return null
    }

    val m3u8Url = matcherM3U8.group(1)?.trim()?.replace("\\/", "/")

    val wmsAuthToken = if (matcherWmsAuthSign.find()) {
        matcherWmsAuthSign.group(1)
    } else {
        ""
    }
    
    // The captured value is added as the wmsAuthSign query parameter. For example, a page with
    // `.../live.m3u8` and `wmsAuthSign=abc"` yields `.../live.m3u8?wmsAuthSign=abc`.
    return if (!wmsAuthToken.isNullOrEmpty()) "$m3u8Url?wmsAuthSign=$wmsAuthToken" else m3u8Url
}

@Composable
fun SettingsScreen(navController: NavController) {
    // A static, scrollable list of four items under a back-navigating app bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Settings") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // App version and feedback section
            SettingItem(
                title = "Version",
                description = "1.0",
                onClick = {

                }
            )

            SettingItem(
                title = "Share App",
                description = "If you like this app let your friends know about it",
                onClick = {

                }
            )

            SettingItem(
                title = "Donate",
                description = "Please make a donation to help the app development",
                onClick = {

                }
            )

            SettingItem(
                title = "Rate the App",
                description = "Rate 5 stars to let us know you are enjoying the app",
                onClick = {

                }
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingItem(
    title: String,
    description: String,
    onClick: (() -> Unit)? = null
) {
    val typography = MaterialTheme.typography
    val colors = MaterialTheme.colors
    // clickable is turned off when onClick is null, which also removes the ripple; the {} fallback
    // only satisfies the non-null parameter. The description is dimmed to 70% of onSurface.
    ListItem(
        modifier = Modifier.clickable(enabled = onClick != null, onClick = onClick ?: {}),
        secondaryText = {
            Text(
                text = description,
                style = typography.body2.copy(color = colors.onSurface.copy(alpha = 0.7f))
            )
        }
    ) {
        Text(text = title, style = typography.subtitle1)
    }
}

private fun openUrl(url: String, context: Context) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
    }
    context.startActivity(intent)
}
