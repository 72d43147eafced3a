#!/bin/sh
# Makes the media files of the Twitter API stand-in's sample data (stubs/twitterapi/data/media/) with
# ffmpeg: small images, small mp4 videos, and an HLS stream (.m3u8 playlists + .ts segments).
# The results are committed; run this again only to remake them.
set -e
cd "$(dirname "$0")/data/media"
ff() { ffmpeg -hide_banner -loglevel error -y "$@"; }

# Photos, video thumbnails, avatars (pbs.twimg.com)
mkdir -p pbs.twimg.com/media pbs.twimg.com/ext_tw_video_thumb/1600000000000000201/pu/img \
         pbs.twimg.com/tweet_video_thumb pbs.twimg.com/profile_images
ff -f lavfi -i color=red:s=64x64 -frames:v 1 pbs.twimg.com/media/StandinPhoto1A.jpg
ff -f lavfi -i color=blue:s=64x48 -frames:v 1 pbs.twimg.com/media/StandinPhoto1B.png
ff -f lavfi -i color=green:s=48x64 -frames:v 1 pbs.twimg.com/media/StandinPhoto5A.jpg
ff -f lavfi -i testsrc=size=96x54 -frames:v 1 pbs.twimg.com/ext_tw_video_thumb/1600000000000000201/pu/img/StandinThumb2.jpg
ff -f lavfi -i color=yellow:s=80x60 -frames:v 1 pbs.twimg.com/tweet_video_thumb/StandinGif3.jpg
for u in alice bob carol; do
  ff -f lavfi -i color=gray:s=48x48 -frames:v 1 pbs.twimg.com/profile_images/standin_${u}_normal.jpg
done

# Video variants and GIF (video.twimg.com)
V=video.twimg.com/ext_tw_video/1600000000000000201/pu
mkdir -p $V/vid/320x180 $V/vid/480x270 $V/pl video.twimg.com/tweet_video
for s in 320x180 480x270; do
  ff -f lavfi -i testsrc=duration=1:size=$s:rate=10 -f lavfi -i sine=frequency=440:duration=1 \
     -c:v libx264 -preset veryfast -b:v 60k -pix_fmt yuv420p -c:a aac -b:a 24k -shortest \
     -movflags +faststart $V/vid/$s/StandinVid$s.mp4
done
ff -f lavfi -i testsrc=duration=1:size=160x120:rate=10 -c:v libx264 -preset veryfast -b:v 40k \
   -pix_fmt yuv420p -movflags +faststart video.twimg.com/tweet_video/StandinGif3.mp4

# HLS: a master playlist naming one variant playlist, whose .ts segments sit beside it (relative URLs)
rm -f $V/pl/*.m3u8 $V/pl/*.ts
ff -f lavfi -i testsrc=duration=2:size=320x180:rate=10 -f lavfi -i sine=frequency=660:duration=2 \
   -c:v libx264 -preset veryfast -b:v 60k -pix_fmt yuv420p -g 10 -c:a aac -b:a 24k -shortest \
   -f hls -hls_time 1 -hls_list_size 0 -hls_segment_filename "$V/pl/StandinPl320_%d.ts" \
   -master_pl_name StandinPl.m3u8 $V/pl/StandinPl320.m3u8
du -sh .
